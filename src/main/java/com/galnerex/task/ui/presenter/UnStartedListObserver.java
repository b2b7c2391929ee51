/*
 * Splits an unfinished-work response for UnStartedPresenter: the started tasks are always passed
 * on for display, while the not-started list is shown only when it has entries. Errors and
 * completion go to the presenter's handlers.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;

import java.util.List;

class UnStartedListObserver extends XSObserver<XSUnFinishAppWorkListEntity> {

    final UnStartedPresenter presenter;

    UnStartedListObserver(UnStartedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(XSUnFinishAppWorkListEntity value) {
        List<XSUnFinishAppWorkListEntity.StartedBean> started = value.getStarted();
        // The started list goes to the presenter unchecked; showStartedList trims it before the
        // view sees it.
        presenter.showStartedList(started);

        List<XSUnFinishAppWorkListEntity.NoStartBean> noStartList = value.getNo_start();
        // A null or empty not-started list produces no showNoStartList call at all.
        if (noStartList != null && !noStartList.isEmpty()) {
            presenter.showNoStartList(noStartList);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.onLoadError();
    }

    @Override
    public void onComplete() {
        presenter.onLoadFinished();
    }
}
