/*
 * Handles one page of finished work for FinishedListPresenter: it updates the has-more flag,
 * queues at most one item still awaiting a score, starts score polling, then shows the page.
 * Completion and errors go to the presenter's finish and error handlers.
 */
package com.galnerex.task.ui.presenter;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;

class FinishedListObserver extends XSObserver<XSFinishWorkList> {

    final FinishedListPresenter presenter;

    FinishedListObserver(FinishedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(XSFinishWorkList value) {
        if (value == null || value.data == null) {
            return;
        }
        // A full page means more may follow; e.g. pageSize 20 with 20 items keeps hasMore true,
        // while 13 items ends paging.
        presenter.hasMore = value.data.size() == value.pageSize;
        for (XSFinishWorkList.DataBean dataBean : value.data) {
            // An item qualifies when completed is nonzero, scoreStatus is 0 and pagerId is not
            // "0"; the loop stops at the first match, so one page adds at most one entry, keyed by
            // id.
            if ((XSNumberFormatUtils.stringFormatInt(dataBean.completed) != 0)
                    && (XSNumberFormatUtils.stringFormatInt(dataBean.scoreStatus) == 0)
                    && !TextUtils.equals(dataBean.pagerId, "0")) {
                presenter.pendingScores.put(dataBean.id, dataBean);
                break;
            }
        }

        // Polling starts before the list is shown; startPolling itself returns early when nothing
        // is pending or a timer already runs.
        presenter.startPolling();
        presenter.showFinishedList(value);
    }

    @Override
    public void onComplete() {
        presenter.onFinishLoaded();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.onLoadError();
    }
}
