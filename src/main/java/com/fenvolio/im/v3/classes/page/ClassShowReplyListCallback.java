/*
 * Parses one page of class shows with Gson into MoreReplyBean and updates ClassShowFragment. It
 * stops every loading indicator, stores the returned page number in pageIndex and sets the face
 * input length limit. It then replaces or extends the adapter's replies and turns load-more on or
 * off. A result of zero or below, a parse exception and an HTTP failure each show the network
 * error view with a toast.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

/**
 * One page of the class shows: results 1 and 2 carry replies (2 is the last page), 3 on the first
 * page means there are none.
 */
class ClassShowReplyListCallback extends RequestCallback {
    final ClassShowFragment fragment;

    ClassShowReplyListCallback(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        try {
            // All three indicators stop before parsing, so they end even when parsing throws and
            // the catch block runs.
            LoadingProgressHelper.stopLoading(fragment.rootView);
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            MoreReplyBean replyBean = new Gson().fromJson(t, MoreReplyBean.class);
            // Zero or negative results count as failures, which show the net error view with the
            // server's own message.
            if (replyBean.getResult() > 0) {
                fragment.removeStatusView();
                if (replyBean.getResult() == 1 || replyBean.getResult() == 2) {
                    // Page 1 replaces the list, later pages append to it.
                    fragment.pageIndex = replyBean.getData().getPageNum();
                    // The content limit is applied again on every page, so the value from the most
                    // recent page wins.
                    FaceHelper.setMaxLength(fragment.getActivity(), replyBean.getData().getContentLimit());
                    if (fragment.pageIndex == 1) {
                        fragment.adapter.replaceReplies(replyBean.getData().getUserReplyList());
                        // The list scrolls to the top only when page 1 replaces it; appended pages
                        // leave the scroll position alone.
                        fragment.listView.smoothScrollToPosition(0);
                    } else {
                        // addAll works on the list returned by getReplies, so the new rows appear
                        // only if that is the adapter's live list, refreshed by the next call.
                        fragment.adapter.getReplies().addAll(replyBean.getData().getUserReplyList());
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // Example: result 1 keeps load-more enabled, and result 2, the last page,
                    // turns it off.
                    fragment.listView.setPullLoadEnable(replyBean.getResult() != 2);
                } else if (replyBean.getResult() == 3 && replyBean.getData().getPageNum() == 1) {
                    fragment.adapter.replaceReplies(new ArrayList<ReplyData>());
                    fragment.showStatusView(R.drawable.v3_common_ddl07, R.string.no_content);
                } else {
                    ToastUtils2.showShortToast(fragment.getActivity(), replyBean.getMsg());
                    fragment.listView.setPullLoadEnable(false);
                }
            } else {
                fragment.showNetError();
                ToastUtils2.showShortToast(fragment.getActivity(), replyBean.getMsg());
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a null data object, ends here with the
            // generic network error text instead of the server's message.
            fragment.showNetError();
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        // On HTTP failure the list contents stay untouched; only the error view, the indicators
        // and a toast change.
        fragment.showNetError();
        LoadingProgressHelper.stopLoading(fragment.rootView);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        ToastUtils2.showShortToast(fragment.getActivity(), msg);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
