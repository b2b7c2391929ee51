/*
 * Handles one role-play submission result for RolePlayPresenter2. When the response marks every
 * task complete, it shows the submitting state, calls the analytics EventTaskSync hook and fires
 * the all-tasks request for the presenter's courseId, handing score and redo to
 * SubmitAllTasksObserver. Otherwise it shows the item result at once. This observer handles errors
 * and completion of the first request separately from the second.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import com.galnerex.interactive.a.InteractiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

class SubmitResultObserver extends XSObserver<BaseEntity<XSSubmitResEntity>> {
    final RolePlayPresenter2 presenter;

    SubmitResultObserver(RolePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(final BaseEntity<XSSubmitResEntity> objectBaseEntity) {
        XSSubmitResEntity data = objectBaseEntity.data;
        // A response with null data causes no view change in onNext, though onComplete still calls
        // showStop.
        if (data != null) {
            final int totalScore = data.totalScore;
            boolean isCompleteAll = data.isCompleteAll;
            final boolean redo = data.isRedo();
            if (isCompleteAll) {
                presenter.showSubmitting();
                Map<String, Object> params = InteractiveUtils.createMemoParams(presenter.courseId);
                AnalyticsEventAgent.getInstance().EventTaskSync();
                Api.instance()
                        .getTaskService()
                        .submitAllTasks(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitAllTasksObserver(this,totalScore, redo));
            } else {
                // A response with totalScore 75, isCompleteAll false and redo true leads to
                // showItemResult(75, false, true).
                presenter.showItemResult(totalScore, false, redo);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // As in SubmitAllTasksObserver, only network-type failures show the error view; all other
        // errors rely on the base class.
        if (e instanceof XSNetWorkException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            presenter.showError();
        }
    }

    @Override
    public void onComplete() {
        presenter.showStop();
    }
}
