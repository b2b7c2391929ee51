/*
 * Takes the string submitted in the check-password dialog, shows the loading dialog and runs
 * loginByTicket again with that string and the original LoginBean.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;

import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.mvp.login.dialog.CheckPwdDialog;
import com.example.ui.widget.dialog.LoadingDialog;

class LoginSuccessCallback implements CheckPwdDialog.PwdSubmitCallback {
    final LoginFlowManager presenter;
    final Activity activity;
    final LoginBean loginBean;

    LoginSuccessCallback(LoginFlowManager presenter, Activity activity, LoginBean loginBean) {
        this.presenter = presenter;
        this.activity = activity;
        this.loginBean = loginBean;
    }

    @Override
    public void onSubmit(String str) {
        LoadingDialog.show(this.activity);
        this.presenter.loginByTicket(this.activity, str, this.loginBean);
    }
}
