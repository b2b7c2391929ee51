/*
 * Delivers one page of practice records to PracticeRecordPresenter and decides whether another
 * page can be requested. An error shows the presenter's empty view, and completion signals the
 * view that loading has finished.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;

import java.util.List;

import io.reactivex.disposables.Disposable;

class PracticeRecordObserver extends XSObserver<PracticeRecordEntity> {
    final PracticeRecordPresenter presenter;
    final boolean refresh;

    PracticeRecordObserver(PracticeRecordPresenter practiceRecordPresenter, boolean refresh) {
        this.presenter = practiceRecordPresenter;
        this.refresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PracticeRecordEntity entity) {
        int total = entity.total;
        List<PracticeRecordEntity.PracticeRecordItemBean> list = entity.data;
        // A page with fewer than 20 items ends paging. A full page of exactly 20 keeps hasMore
        // true, so one more request is made and then returns fewer.
        if (list.size() < 20) {
            presenter.hasMore = false;
        } else {
            presenter.hasMore = true;
        }
        presenter.showRecords(list, refresh);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.showEmptyError();
    }

    @Override
    public void onComplete() {
        presenter.showComplete();
    }
}
