/*
 * Handles the HTTP reply to the customer-service report made in MessageSendRunnable. It only shows
 * toasts and never changes the message or its send state.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

/**
 * 发送消息到聊天服务器的结果回调
 *
 */
class SuperBeanResultCallback extends RequestCallback {

    final MessageSendRunnable sendTask;

    SuperBeanResultCallback(MessageSendRunnable task) {
        this.sendTask = task;
    }

    @Override
    public void onSuccess(String s) {
        try {
            SuperBean superBean = new Gson().fromJson(s, SuperBean.class);

            // A parsed reply whose result is not 1 shows the server's msg; a result of 1 is
            // silent.
            if (superBean.getResult() != 1) {
                ToastUtils2.showShortToast(this.sendTask.chatActivity.getSelf(), superBean.getMsg());
            }
        } catch (Exception e) {
            // Unparsable JSON lands here and shows the generic net_error.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.sendTask.chatActivity.getSelf(), R.string.net_error);
        }

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {
        // Network failures show whatever text s carries.
        ToastUtils2.showShortToast(this.sendTask.chatActivity.getSelf(),s);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }
}
