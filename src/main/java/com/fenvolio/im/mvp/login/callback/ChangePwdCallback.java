/*
 * Handles the reply to a password-change request made during login. Except on the first error,
 * every outcome ends by passing the LoginBean already obtained to presenter.navigateAfterLogin. A
 * success with result 1 stores the value held in account through UserInfoUtil.savePassword. Any
 * other result, a network error or a second error shows the failure toast instead. The first error
 * sets the presenter's shared pendingLogin flag and reissues loginByTicket, leaving the loading
 * and switch-account dialogs open while that attempt runs.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class ChangePwdCallback implements HttpCallback {
    final LoginFlowManager presenter;
    final Activity activity;
    final String account;
    final LoginBean loginBean;

    ChangePwdCallback(LoginFlowManager presenter, Activity activity, String account, LoginBean loginBean) {
        this.presenter = presenter;
        this.activity = activity;
        this.account = account;
        this.loginBean = loginBean;
    }

    @Override
    public void onNetworkError(String string) {
        LoadingDialog.dismiss();
        this.presenter.switchAccountDialog.dismiss();
        this.presenter.navigateAfterLogin(this.activity, this.loginBean);
        ToastUtils2.showShortToast(this.activity, "密码修改失败，可到个人信息页面修改");
    }

    @Override
    public void onError(String string) {
        // Retry once before giving up
        if (!this.presenter.pendingLogin) {
            // The flag is set before the call, so an error on the reissued request takes the else
            // branch and does not retry again.
            this.presenter.pendingLogin = true;
            this.presenter.loginByTicket(this.activity, this.account, this.loginBean);
        } else {
            LoadingDialog.dismiss();
            this.presenter.switchAccountDialog.dismiss();
            ToastUtils2.showShortToast(this.activity, "密码修改失败，可到个人信息页面修改");
            this.presenter.navigateAfterLogin(this.activity, this.loginBean);
        }
    }

    @Override
    public void onSuccess(String string) {
        LoadingDialog.dismiss();
        this.presenter.switchAccountDialog.dismiss();
        // Only a result of exactly 1 stores the value; navigation happens after either branch.
        if (new Gson().fromJson(string, SuperBean.class).getResult() == 1) {
            UserInfoUtil.savePassword(this.account, this.activity);
        } else {
            ToastUtils2.showShortToast(this.activity, "密码修改失败，可到个人信息页面修改");
        }
        this.presenter.navigateAfterLogin(this.activity, this.loginBean);
    }
}
