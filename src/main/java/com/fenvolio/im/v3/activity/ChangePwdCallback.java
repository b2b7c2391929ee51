/*
 * Handles the server's reply to a password change made during login. Every path that ends
 * dismisses the loading and check-password dialogs and calls routeAfterLogin, so login goes on
 * whether or not the change worked. An error reply is retried once through loadAccountInfo, and
 * the activity's shared pendingFlag guards that retry.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class ChangePwdCallback implements HttpCallback {
    final LoginActivityNew activity;
    final LoginBean loginBean;
    final String password;

    ChangePwdCallback(LoginActivityNew lan, String str, LoginBean bean) {
        this.activity = lan;
        this.password = str;
        this.loginBean = bean;
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss();
        this.activity.checkPwdDialog.dismiss();
        // Only a result of 1 counts as success, and then the new password is saved locally. Any
        // other result shows a toast saying the change failed and can be made from the personal
        // info page.
        if (new Gson().fromJson(result, SuperBean.class).getResult() == 1) {
            UserInfoUtil.savePassword(this.password, this.activity);
        } else {
            ToastUtils2.showShortToast(this.activity.getApplicationContext(), "密码修改失败，可到个人信息页面修改");
        }
        this.activity.routeAfterLogin(this.loginBean);
    }

    @Override
    public void onError(String err) {
        // On the first error this sets pendingFlag and calls loadAccountInfo again with the same
        // password, leaving the dialogs open. A second error finds the flag already set and gives
        // up. The flag is not reset here.
        if (!this.activity.pendingFlag) {
            this.activity.pendingFlag = true;
            this.activity.loadAccountInfo(this.password, this.loginBean);
            return;
        }
        LoadingDialog.dismiss();
        this.activity.checkPwdDialog.dismiss();
        ToastUtils2.showShortToast(this.activity.getApplicationContext(), "密码修改失败，可到个人信息页面修改");
        this.activity.routeAfterLogin(this.loginBean);
    }

    @Override
    public void onNetworkError(String err) {
        // Unlike onError, a network error is never retried. It routes on at once and then shows
        // the failure toast.
        LoadingDialog.dismiss();
        this.activity.checkPwdDialog.dismiss();
        this.activity.routeAfterLogin(this.loginBean);
        ToastUtils2.showShortToast(this.activity.getApplicationContext(), "密码修改失败，可到个人信息页面修改");
    }
}
