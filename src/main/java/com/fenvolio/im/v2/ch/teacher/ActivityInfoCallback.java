/*
 * Handles one page of an activity's reply data for ActivityInfoActivity. It updates the page
 * counter, header and load-more state, and shows a toast on errors.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyResultBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ActivityInfoCallback extends RequestCallback {
    final ActivityInfoActivity activity;

    ActivityInfoCallback(ActivityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            ReplyResultBean replyResultBean = new Gson().fromJson(result, ReplyResultBean.class);
            // Any result below 1 is an error and shows the server's message; pageIndex is left
            // unchanged.
            if (replyResultBean.getResult() < 1) {
                ToastUtils2.showShortToast(activity.getActivity(), replyResultBean.getMsg());
            } else {
                activity.replyList.setPullLoadEnable(true);
                // pageIndex must be incremented before showReplyInfo, which uses it to choose
                // between replacing and appending replies.
                activity.pageIndex++;
                activity.showReplyInfo(replyResultBean.getData());
                // Results 2 and 3 still display the data but turn load-more back off.
                if (replyResultBean.getResult() == 2 || replyResultBean.getResult() == 3) {
                    activity.replyList.setPullLoadEnable(false);
                }
            }
        } catch (Exception ex) {
            // Malformed JSON, or an exception while the reply info is shown, is reported as a
            // network error.
            ex.printStackTrace();
            Logger.verbose(ex.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String result) {
        // A failed request leaves pageIndex as it is, so the next load asks for the same page
        // again.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), result);
    }

    @Override
    public void onProgress(long total, long current, boolean uploading) {
    }
}
