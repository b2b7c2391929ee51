/*
 * Handles the password check after login. A result other than 1, or a true flag, goes straight to
 * routeAfterLogin. Only a successful check whose flag is false opens the check-password dialog
 * instead.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v3.bean.CheckPwdBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class PwdCheckCallback implements HttpCallback {
    final LoginActivityNew activity;
    final LoginBean loginBean;

    PwdCheckCallback(LoginActivityNew lan, LoginBean bean) {
        this.activity = lan;
        this.loginBean = bean;
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss();
        CheckPwdBean bean = new Gson().fromJson(result, CheckPwdBean.class);
        if (bean.getResult() != 1) {
            this.activity.routeAfterLogin(this.loginBean);
        } else if (bean.getData().isFlag()) {
            this.activity.routeAfterLogin(this.loginBean);
        } else {
            this.activity.showCheckPwdDialog(this.loginBean);
        }
    }

    @Override
    public void onError(String err) {
        // A server error still routes on, so login continues.
        LoadingDialog.dismiss();
        this.activity.routeAfterLogin(this.loginBean);
    }

    @Override
    public void onNetworkError(String err) {
        // A network error only dismisses the loading dialog and does not call routeAfterLogin.
        LoadingDialog.dismiss();
    }
}
