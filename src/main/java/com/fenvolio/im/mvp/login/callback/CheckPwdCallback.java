/*
 * Routes the login flow once a password check answers. It always dismisses the loading dialog
 * first. It then either proceeds to navigateAfterLogin or, when the server reports the flag as
 * false, opens the switch-account dialog through showSwitchAccountDialog.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.CheckPwdBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class CheckPwdCallback implements HttpCallback {
    final LoginFlowManager presenter;
    final Activity activity;
    final LoginBean loginBean;

    CheckPwdCallback(LoginFlowManager presenter, Activity activity, LoginBean loginBean) {
        this.presenter = presenter;
        this.activity = activity;
        this.loginBean = loginBean;
    }

    @Override
    public void onNetworkError(String string) {
        // A network error only closes the loading dialog; the flow neither navigates nor shows
        // another dialog.
        LoadingDialog.dismiss();
    }

    @Override
    public void onError(String string) {
        Logger.verbose(string);
        LoadingDialog.dismiss();
        this.presenter.navigateAfterLogin(this.activity, this.loginBean);
    }

    @Override
    public void onSuccess(String string) {
        LoadingDialog.dismiss();
        CheckPwdBean bean = new Gson().fromJson(string, CheckPwdBean.class);
        if (bean != null) {
            // A result other than 1 still navigates, so only a successful check with the flag
            // false stops at the switch-account dialog. A null bean does nothing.
            if (bean.getResult() == 1) {
                if (bean.getData().isFlag()) {
                    this.presenter.navigateAfterLogin(this.activity, this.loginBean);
                } else {
                    this.presenter.showSwitchAccountDialog(this.activity, this.loginBean);
                }
            } else {
                this.presenter.navigateAfterLogin(this.activity, this.loginBean);
            }
        }
    }
}
