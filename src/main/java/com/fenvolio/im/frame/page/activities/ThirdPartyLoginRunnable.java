/*
 * Receives the response to the password update sent from the check-password dialog. A result of 1
 * saves the new password through UserInfoUtil; any other outcome shows a short failure toast. The
 * first error response retries verifyAndLogin once, with hasPendingLogin as the guard. Every other
 * path dismisses both dialogs and ends in navigateAfterLogin, so a failed update still lets the
 * user continue.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class ThirdPartyLoginRunnable implements HttpCallback {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    /**
     * New password
     */
    final String password;

    /**
     * Login result bean
     */
    final LoginBean loginBean;

    ThirdPartyLoginRunnable(LoginActivity loginActivity, String password, LoginBean loginBean) {
        this.loginActivity = loginActivity;
        this.password = password;
        this.loginBean = loginBean;
    }

    @Override
    public void onError(String msg) {
        // Example: on the first error the flag is false, so it is set to true and the same
        // password is resent; a second error finds it true and gives up.
        if (!loginActivity.hasPendingLogin) {
            loginActivity.hasPendingLogin = true;
            loginActivity.verifyAndLogin(password, loginBean);
        } else {
            LoadingDialog.dismiss();
            loginActivity.checkPwdDialog.dismiss();
            ToastUtils2.showShortToast(loginActivity.getApplicationContext(), "密码修改失败，可到个人信息页面修改");
            loginActivity.navigateAfterLogin(loginBean);
        }
    }

    @Override
    public void onNetworkError(String result) {
        LoadingDialog.dismiss();
        loginActivity.checkPwdDialog.dismiss();
        // Navigation happens before the toast here, while onError and onSuccess toast first.
        loginActivity.navigateAfterLogin(loginBean);
        ToastUtils2.showShortToast(loginActivity.getApplicationContext(), "密码修改失败，可到个人信息页面修改");
    }

    @Override
    public void onSuccess(String json) {
        LoadingDialog.dismiss();
        loginActivity.checkPwdDialog.dismiss();
        SuperBean superBean = new Gson().fromJson(json, SuperBean.class);
        if (superBean.getResult() == 1) {
            // 密码修改成功
            UserInfoUtil.savePassword(password, loginActivity);
        } else {
            ToastUtils2.showShortToast(loginActivity.getApplicationContext(), "密码修改失败，可到个人信息页面修改");
        }
        // Reached whether or not the password was saved.
        loginActivity.navigateAfterLogin(loginBean);
    }
}
