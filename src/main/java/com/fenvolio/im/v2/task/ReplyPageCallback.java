/*
 * Handles the response to a load-more request for secondary replies on ReplyInfoActivity. It
 * always ends the list's load-more state first, then parses the body with Gson into
 * MoreSecondaryReplyBean.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.MoreSecondaryReplyBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Appends the next page of comments to the reply detail list. Result 2 is the last page, so
 * loading more is turned off.
 */
class ReplyPageCallback extends RequestCallback {
    final ReplyInfoActivity activity;

    ReplyPageCallback(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(String result) {
        activity.replyList.stopLoadMore();
        try {
            MoreSecondaryReplyBean bean = new Gson().fromJson(result, MoreSecondaryReplyBean.class);
            if (bean.getResult() == 1 || bean.getResult() == 2) {
                // The server's page number is stored in the activity's pageIndex.
                activity.pageIndex = bean.getData().getPageNum();
                // A null reply list still updates pageIndex and the last-page check; it only adds
                // nothing.
                if (bean.getData().getSecondaryReplyList() != null) {
                    activity.adapter.addReplies(bean.getData().getSecondaryReplyList());
                }
                if (bean.getResult() == 2) {
                    activity.replyList.setPullLoadEnable(false);
                }
            } else {
                // Any other result shows the server message and turns off further loading.
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
                activity.replyList.setPullLoadEnable(false);
            }
        } catch (Exception e) {
            // A parse error or missing data shows the network error, but pull loading stays on so
            // the user can try again.
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // An HTTP failure ends load-more and shows its message, and leaves loading enabled.
        activity.replyList.stopLoadMore();
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}
