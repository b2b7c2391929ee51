/*
 * Handles the version list for ChooseBookPresenter. It flattens every entity's version_period_info
 * into the presenter's versionPeriods and copies the parent version fields and the sync flag onto
 * each grade. It marks the version and grade that match the presenter's versionId and bookId, then
 * renders the list. Network-type errors show the no-network page; all other errors show the empty
 * page.
 */
package com.galnerex.practive.presenter;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import io.reactivex.disposables.Disposable;

class VersionListObserver extends XSObserver<List<NewChooseBookEntity>> {
    final ChooseBookPresenter presenter;

    VersionListObserver(ChooseBookPresenter chooseBookPresenter) {
        this.presenter = chooseBookPresenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<NewChooseBookEntity> datas) {
        // Clearing first makes a reload replace the earlier list instead of appending to it.
        presenter.versionPeriods.clear();
        for (NewChooseBookEntity entity : datas) {
            presenter.versionPeriods.addAll(entity.getVersion_period_info());
        }
        boolean hasSelected = false;
        for (NewChooseBookEntity.VersionPeriodInfoBean bean : presenter.versionPeriods) {
            for (NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean gradesBean : bean.getVersion_grades()) {
                // Copying the parent's id, period and name lets a single grade bean carry
                // everything setTextBookVersion sends.
                gradesBean.setVersion_id(bean.getVersion_id());
                gradesBean.setVersion_period(bean.getVersion_period());
                gradesBean.setVersion_name(bean.getVersion_name());
                gradesBean.setSynClass(presenter.synClass);
                //判断是否被选中了
                if (TextUtils.equals(String.valueOf(bean.getVersion_id()), presenter.versionId)
                        && TextUtils.equals(String.valueOf(gradesBean.getContent_id()), presenter.bookId)) {
                    bean.setSelect(true);
                    gradesBean.setSelect(true);
                    hasSelected = true;
                }
            }
        }
        // With no match, the first version is selected but none of its grades are.
        if (!hasSelected && presenter.versionPeriods.size() > 0) {
            NewChooseBookEntity.VersionPeriodInfoBean periodInfoBean = presenter.versionPeriods.get(0);
            periodInfoBean.setSelect(true);
        }
        presenter.renderVersions(presenter.versionPeriods);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only XSNetWorkException, UnknownHostException and SocketTimeoutException count as
        // network failures.
        if (e instanceof XSNetWorkException ||
                e instanceof UnknownHostException ||
                e instanceof SocketTimeoutException) {
            presenter.showNetworkFailure();
        } else {
            presenter.showVersionError();
        }
    }

    @Override
    public void onComplete() {
    }
}
