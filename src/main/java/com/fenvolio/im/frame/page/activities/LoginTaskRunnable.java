/*
 * Receives the result of the password check made after login; the loading dialog is dismissed
 * first on every path. Only a result of 1 whose data flag is false opens the check-password dialog
 * for the same LoginBean. A true flag, any other result or an error response continue through
 * navigateAfterLogin. A network error only dismisses the loading dialog and goes nowhere.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.CheckPwdBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class LoginTaskRunnable implements HttpCallback {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    /**
     * Login data
     */
    final LoginBean loginBean;

    LoginTaskRunnable(LoginActivity loginActivity, LoginBean loginBean) {
        this.loginActivity = loginActivity;
        this.loginBean = loginBean;
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.dismiss();
        loginActivity.navigateAfterLogin(loginBean);
    }

    @Override
    public void onNetworkError(String result) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String json) {
        LoadingDialog.dismiss();
        CheckPwdBean checkPwd = new Gson().fromJson(json, CheckPwdBean.class);
        // Example: result 1 with flag false shows the dialog; result 1 with flag true, or result
        // 0, navigates on.
        if (checkPwd.getResult() == 1) {
            if (checkPwd.getData().isFlag()) {
                loginActivity.navigateAfterLogin(loginBean);
            } else {
                loginActivity.showCheckPwdDialog(loginBean);
            }
        } else {
            loginActivity.navigateAfterLogin(loginBean);
        }
    }
}
