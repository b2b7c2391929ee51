/*
 * Handles the answer-submit reply for BoardActivity. A positive result stops countDownTiming and
 * posts countdownTask to the activity's handler. Any other result shows the server's msg. Every
 * path, including both failure callbacks, closes the loading dialog and the submit dialog.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class BoardSubmitCallback implements HttpCallback {

    final BoardActivity activity;

    BoardSubmitCallback(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        // Failure toasts here use the application context, while the non-success toast in
        // onSuccess uses the activity itself.
        ToastUtils2.showShortToast(this.activity.getApplication(), errorMessage);
        LoadingDialog.dismissLoading();
        this.activity.submitDialog.dismiss();
    }

    @Override
    public void onNetworkError(String errorMessage) {
        ToastUtils2.showShortToast(this.activity.getApplication(), "\u63d0\u4ea4\u53d6\u6d88");
        LoadingDialog.dismissLoading();
        this.activity.submitDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        SuperBean superBean = gson.fromJson(response, SuperBean.class);
        // Any result above zero counts as success, and zero or a negative result falls to the msg
        // toast.
        if (superBean.getResult() > 0) {
            ToastUtils2.showShortToast(this.activity.getApplication(), "\u63d0\u4ea4\u6210\u529f\uff0c\u4f5c\u4e1a\u5b8c\u6210");
            this.activity.countDownTiming.stop();
            // When mHandler is null the countdown is still stopped, but countdownTask never runs.
            if (this.activity.mHandler != null) {
                this.activity.mHandler.post(this.activity.countdownTask);
            }
        } else {
            ToastUtils2.showShortToast(this.activity, superBean.getMsg());
        }

        this.activity.submitDialog.dismiss();
        LoadingDialog.dismissLoading();
    }
}
