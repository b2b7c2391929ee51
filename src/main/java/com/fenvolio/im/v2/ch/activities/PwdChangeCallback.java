/*
 * Handles the reply to a password change made for one jid. On a confirmed change it shows a
 * success toast and logs in again with the phone and the new password.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class PwdChangeCallback extends RequestCallback {
    final PwdEditSubmitListener submitListener;

    /**
     * The password that was sent; it is reused for the automatic login so the user need not type
     * it again.
     */
    final String password;

    PwdChangeCallback(PwdEditSubmitListener submitListener, String password) {
        this.submitListener = submitListener;
        this.password = password;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            SuperBean superBean = new Gson().fromJson(responseString, SuperBean.class);
            // Only a result of exactly 1 counts as success; any other value shows the server's
            // message.
            if (superBean.getResult() == 1) {
                ToastUtils2.showShortToast(submitListener.activity, "修改成功");
                submitListener.activity.goToLogin(submitListener.activity.phone, password, null);
            } else {
                ToastUtils2.showShortToast(submitListener.activity, superBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            // Parse errors show the network error text rather than the server message.
            ToastUtils2.showShortToastResource(submitListener.activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String errorMsg) {
        ToastUtils2.showShortToast(submitListener.activity, errorMsg);
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {

    }
}
