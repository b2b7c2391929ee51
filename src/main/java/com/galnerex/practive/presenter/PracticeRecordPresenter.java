/*
 * Loads practice records page by page for PracticeRecordView, either refreshing from page 1 or
 * loading the next page. pageNo holds the last page delivered, and hasMore is set by
 * PracticeRecordObserver from each page's size.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;
import com.galnerex.practive.ui.select.PracticeRecordView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PracticeRecordPresenter extends XSCommonPresenter<PracticeRecordView> {

    private int pageNo = 1;
    boolean hasMore = true;

    final void showEmptyError() {
        if (isAttached()) {
            mUIOption.showEmptyView();
        }
    }

    public void loadPracticeRecords(boolean refresh) {
        // A load-more request when no pages remain only tells the view it is complete.
        if (!refresh && !hasMore) {
            showComplete();
            return;
        }
        final int requestPage;
        // A refresh resets pageNo to 1 immediately, before the request returns.
        if (refresh) {
            pageNo = 1;
            requestPage = 1;
        } else {
            // The page number advances only once the request for the next page succeeds.
            requestPage = pageNo + 1;
        }
        // doOnNext runs on the main thread before the observer's onNext. For example, with pageNo
        // 2 a load-more asks for 3; if it fails, pageNo stays 2 and the next attempt asks for 3
        // again.
        Api.instance()
                .getPracticeService()
                .getPracticeRecordList(String.valueOf(requestPage), "1")
                .map(PracticeRecordFunction.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        pageNo = requestPage;
                    }
                })
                .subscribe(new PracticeRecordObserver(this, refresh));
    }

    final void showComplete() {
        if (isAttached()) {
            mUIOption.complete();
        }
    }


    final void showRecords(List<PracticeRecordEntity.PracticeRecordItemBean> recordItemBeen, boolean refresh) {
        if (isAttached()) {
            mUIOption.showRecords(refresh, recordItemBeen);
        }
    }
}
