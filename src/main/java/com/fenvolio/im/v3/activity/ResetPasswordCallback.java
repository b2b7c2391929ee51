/*
 * Handles the answer to the password change sent by ResetPasswordClickListener. Only on success
 * does it close the forgotten-password dialog and log in with the activity's phone number and the
 * password kept from the click.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * A new password that was set closes the dialog and logs in with the phone number and it.
 */
class ResetPasswordCallback extends RequestCallback {
    final LoginActivityNew activity;
    /**
     * Kept from the click because the answer does not carry the password needed for the login that
     * follows.
     */
    final String password;

    ResetPasswordCallback(LoginActivityNew activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            SuperBean bean = new Gson().fromJson(result, SuperBean.class);
            // Only a result of exactly 1 counts as done; any other value keeps the dialog open and
            // shows the server's message.
            if (bean.getResult() == 1) {
                activity.forgetPwdDialog.dismiss();
                // This logs in with activity.phoneNumber, so that field must still hold the number
                // the phone check was made for.
                activity.loginWithCredentials(activity, activity.phoneNumber, password, null);
            } else {
                ToastUtils2.showShortToast(activity, bean.getMsg());
            }
        } catch (Exception e) {
            // Parse failures, such as malformed JSON or a null bean, are shown as a network error.
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity, msg);
    }
}
