/*
 * Handles the check request sent before binding a child. Result 1 goes straight to bindChild,
 * result 2 asks the user through a dialog, and any other result toasts the server message. The
 * dialog's button listeners reach the activity through this callback's owner, so owner must stay
 * set. Parse errors toast a network error, and transport failures toast the supplied message.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class BindChildResultCallback extends RequestCallback{
    final BindChildSubmitListener owner;

    BindChildResultCallback(BindChildSubmitListener listener) {
        owner = listener;
    }

    @Override
    public void onProgress(long totalSize, long currentSize, boolean done) {

    }

    @Override
    public void onSuccess(String resultJson) {
        // Runs first, so the spinner started by the submit listener always ends.
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getSelf());
        try {
            SuperBean reply = new Gson().fromJson(resultJson, SuperBean.class);
            // In the result-2 dialog, the button labelled dialog_choice_y is wired to bind, while
            // the one labelled dialog_choice_n only cancels.
            if (reply.getResult() == 1) {
                owner.activity.bindChild();
            }else if (reply.getResult() == 2) {
                // 提示是否绑定
                new CommonDialog.DialogBuilder(owner.activity.getActivity())
                        .setMessage(reply.getMsg())
                        .setPositiveButton(R.string.dialog_choice_n, new DialogCancelListener(this))
                        .setNegativeButton(R.string.dialog_choice_y, new BindChildRetryListener(this))
                        .create().show();
            }else {
                ToastUtils2.showShortToast(owner.activity.getActivity(), reply.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(owner.activity.getSelf(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getSelf());
        ToastUtils2.showShortToast(owner.activity.getSelf(), msg);
    }
}
