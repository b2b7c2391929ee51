/*
 * Handles the confirm tap in the weak-password dialog during login. If the two fields match and
 * the network is up, it hides the keyboard, shows the loading dialog and sends the new password.
 * ChangePwdCallback receives the password and the pending LoginBean.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.utils.AuthApi;
import com.example.ui.widget.dialog.LoadingDialog;

/**
 * Saves the new password of the weak-password dialog once both fields hold the same text; the
 * login then goes on either way (see ChangePwdCallback).
 */
class UpdatePasswordClickListener implements View.OnClickListener {
    final LoginActivityNew activity;
    final LoginBean loginBean;

    UpdatePasswordClickListener(LoginActivityNew activity, LoginBean loginBean) {
        this.activity = activity;
        this.loginBean = loginBean;
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed, so spaces at either end never make them differ.
        String pwd = activity.checkPwdEdit.getText().toString().trim();
        String pwd2 = activity.checkPwdNewEdit.getText().toString().trim();
        if (!pwd.equals(pwd2)) {
            ToastUtils2.showShortToastResource(activity, R.string.verify_pwd_err);
            return;
        }
        // The connection is checked before any dialog is shown, so an offline tap leaves the
        // screen as it was.
        if (!activity.isNetworkAvailable(activity)) {
            ToastUtils2.showShortToast(activity.getApplicationContext(), "网络不可用，请请检查连接状态");
            return;
        }
        // The keyboard is hidden before the loading dialog covers the fields.
        activity.hideKeyboard();
        LoadingDialog.show(activity);
        // The LoginBean travels with the callback so the interrupted login can continue after the
        // change.
        AuthApi.fetchUserByPassword(pwd, new ApiCallback(new ChangePwdCallback(activity, pwd, loginBean)));
    }
}
