/*
 * Handles one page of replies for TaskActivity's answer list. On success it writes the page number
 * back into the activity and appends the replies to the AnswerFragment's adapter while the
 * activity is loading. It hides the load-more view on a result of 2, on other positive results,
 * and when the request fails.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.fenvolio.im.v3.fragment.AnswerFragment;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class TaskReplyCallback extends RequestCallback {
    final TaskActivity activity;

    TaskReplyCallback(TaskActivity act) {
        activity = act;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(String result) {
        try {
            MoreReplyBean moreReplyBean = new Gson().fromJson(result, MoreReplyBean.class);
            // Results 1 and 2 each carry a page, and 2 also hides load-more. Any other positive
            // result shows the server message and hides load-more; a result of zero or below shows
            // the message but leaves load-more visible.
            if (moreReplyBean.getResult() > 0) {
                if (moreReplyBean.getResult() == 1 || moreReplyBean.getResult() == 2) {
                    activity.pageNo = moreReplyBean.getData().getPageNum();
                    // Replies are appended only while isLoading is true, but pageNo is updated
                    // either way.
                    if (activity.isLoading) {
                        ((AnswerFragment)activity.bottomFragment).getAdapter()
                                .appendItems(moreReplyBean.getData().getUserReplyList());
                    }
                    if (moreReplyBean.getResult() == 2) {
                        activity.loadMoreLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils2.showShortToast(activity, moreReplyBean.getMsg());
                    activity.loadMoreLayout.setVisibility(View.GONE);
                }
            } else {
                ToastUtils2.showShortToast(activity, moreReplyBean.getMsg());
            }
        } catch (Exception e) {
            // Any exception here, such as malformed JSON, a null data block or a bottomFragment
            // that is not an AnswerFragment, ends in the generic network-error toast.
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadMoreLayout.setVisibility(View.GONE);
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

}
