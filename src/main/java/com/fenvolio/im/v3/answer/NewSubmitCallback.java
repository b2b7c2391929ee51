/*
 * Submit reply handler for BoardNewActivity. A positive result stops limitTimer, stamps
 * elapsedMillis and requests the answer detail; NewTaskStatusCallback measures its retry window
 * against that stamp. The special negative code shows a message dialog that leaves through
 * FinishAfterTaskDialogListener, and any other result shows the server's msg. Every outcome,
 * including errors, dismisses the submit dialog and loading.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class NewSubmitCallback implements HttpCallback {

    final BoardNewActivity activity;

    NewSubmitCallback(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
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
        if (superBean.getResult() > 0) {
            this.activity.limitTimer.stop();
            // 提交成功记录提交时间戳
            this.activity.elapsedMillis = System.currentTimeMillis();
            // The stamp must be set before this request, so that the status check counts seconds
            // from this submit rather than from an earlier value.
            this.activity.requestAnswerDetail();
        } else if (superBean.getResult() == -2020041714) {
            // 服务端返回的特殊状态码：弹窗提示后关闭页面
            new CommonDialog.DialogBuilder(this.activity)
                    .setMessage(superBean.getMsg())
                    .setNegativeButton("\u77e5\u9053\u4e86", new FinishAfterTaskDialogListener(this))
                    .create().show();
        } else {
            ToastUtils2.showShortToast(this.activity, superBean.getMsg());
        }

        // These calls run after every branch, so the special-code dialog appears with the submit
        // dialog already closed.
        this.activity.submitDialog.dismiss();
        LoadingDialog.dismissLoading();
    }
}
