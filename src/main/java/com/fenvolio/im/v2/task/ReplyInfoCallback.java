/*
 * Request callback for loading reply information into ReplyInfoActivity. Both success and failure
 * first stop the loading indicator. On success the JSON is parsed into a ReplyResultBean: result 1
 * binds the data into the activity, any other result toasts the server message, and a parse or
 * bind error toasts a generic network error.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyResultBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 回答信息请求回调
 */
class ReplyInfoCallback extends RequestCallback {
    /**
     * reloadFlag is passed unchanged to bindReply on success.
     */
    final ReplyInfoActivity activity;
    final boolean reloadFlag;

    ReplyInfoCallback(ReplyInfoActivity activity, boolean reloadFlag) {
        this.activity = activity;
        this.reloadFlag = reloadFlag;
    }

    /**
     * @param response 服务器返回数据
     */
    @Override
    public void onSuccess(String response) {
        // Stopped first so the indicator is gone whatever the parse outcome.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            // Shown before parsing, so the header is visible even when the server reports an error
            // or parsing fails.
            activity.headerView.setVisibility(View.VISIBLE);
            ReplyResultBean bean = new Gson().fromJson(response, ReplyResultBean.class);
            // Only result 1 counts as success. For example, a result of 0 shows bean.getMsg() and
            // leaves the list unchanged.
            if (bean.getResult() != 1) {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            } else {
                //刷新界面
                activity.bindReply(bean.getData(), reloadFlag);
            }
        } catch (Exception e) {
            // Bad JSON, a null bean, or a failure inside bindReply all end up as the generic
            // network error toast.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long totalSize, long currentSize, boolean networkspeed) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failure mirrors success: the loading indicator is stopped, then the HTTP library's
        // message is shown as the toast text.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }
}
