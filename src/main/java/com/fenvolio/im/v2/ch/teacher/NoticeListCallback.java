/*
 * Handles the paged notice-list response for NoticeActivity. Both outcomes first stop the loading
 * overlay and the list's refresh and load-more indicators. A success is parsed with Gson and then
 * either shows the empty view, replaces or appends the adapter's notices, or toasts the server
 * message.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.NoticeBean;
import com.google.gson.Gson;

class NoticeListCallback extends RequestCallback {
    final NoticeActivity activity;

    NoticeListCallback(NoticeActivity noticeActivity) {
        this.activity = noticeActivity;
    }

    @Override
    public void onSuccess(String content) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        this.activity.noticeList.stopLoadMore();
        this.activity.noticeList.stopRefresh();
        try {
            NoticeBean data = new Gson().fromJson(content, NoticeBean.class);
            // A result of 0 or less is an error whose msg is toasted; positive results are handled
            // below.
            if (data.getResult() > 0) {
                // For results 2 and above, an empty first page shows the empty view and returns
                // without touching the adapter, so earlier notices stay in it.
                if (data.getResult() >= 2 && data.getData().getPageNum() == 1 && (data.getData().getNoticeList() == null || data.getData().getNoticeList().size() == 0)) {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                this.activity.emptyView.setVisibility(View.GONE);
                switch (data.getResult()) {
                    case 1:
                    case 2:
                        // Result 1 keeps load-more on and result 2 turns it off; both then apply
                        // the page.
                        if (data.getResult() == 1) {
                            this.activity.noticeList.setPullLoadEnable(true);
                        } else {
                            this.activity.noticeList.setPullLoadEnable(false);
                        }
                        // The page number comes from the response: page 1 replaces the list and
                        // any later page appends, so a page-3 response with result 2 appends its
                        // notices and disables further loading.
                        this.activity.pageIndex = data.getData().getPageNum();
                        if (this.activity.pageIndex == 1) {
                            this.activity.noticeAdapter.setNotices(data.getData().getNoticeList());
                            return;
                        } else {
                            this.activity.noticeAdapter.addNotices(data.getData().getNoticeList());
                            return;
                        }
                    // Result 3 only disables load-more and shows no new notices.
                    case 3:
                        this.activity.noticeList.setPullLoadEnable(false);
                        return;
                    default:
                        return;
                }
            } else {
                ToastUtils2.showShortToast(this.activity.getActivity(), data.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        this.activity.noticeList.stopLoadMore();
        this.activity.noticeList.stopRefresh();
        ToastUtils2.showShortToast(this.activity.getActivity(), content);
    }
}
