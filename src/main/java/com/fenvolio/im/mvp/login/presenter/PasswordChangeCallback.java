/*
 * HTTP callback for the password change made during login. A first error retries checkUserInfo
 * once, guarded by the presenter's loginFlag. A second error, a network error or a response ends
 * the flow: it dismisses the loading and tip dialogs and routes on with the LoginBean. A response
 * with result 1 saves the value held in account through UserInfoUtil.savePassword; every other
 * outcome shows a toast saying the change failed.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class PasswordChangeCallback implements HttpCallback {
    final LoginPresenter owner;
    final String account;
    final LoginBean loginBean;

    PasswordChangeCallback(LoginPresenter loginPresenter, String account, LoginBean loginBean) {
        this.owner = loginPresenter;
        this.account = account;
        this.loginBean = loginBean;
    }

    @Override
    public void onError(String msg) {
        // loginFlag false means no retry has happened yet. Setting it before the call lets the
        // next error take the else branch instead of retrying again.
        if (!owner.loginFlag) {//失败一次时再重试一遍
            owner.loginFlag = true;

            owner.checkUserInfo(account, loginBean);
        } else {
            LoadingDialog.dismiss();
            owner.loginTipDialog.dismiss();
            ToastUtils2.showShortToast(owner.view.getContext(), "密码修改失败，可到个人信息页面修改");
            owner.routeAfterLogin(loginBean);
        }
    }

    @Override
    public void onNetworkError(String msg) {

        // Network errors skip the retry and finish at once.
        LoadingDialog.dismiss();

        owner.loginTipDialog.dismiss();

        owner.routeAfterLogin(loginBean);

        ToastUtils2.showShortToast(owner.view.getContext(), "密码修改失败，可到个人信息页面修改");
    }

    @Override
    public void onSuccess(String responseStr) {

        LoadingDialog.dismiss();

        owner.loginTipDialog.dismiss();

        SuperBean superBean = new Gson().fromJson(responseStr, SuperBean.class);
        if (superBean.getResult() == 1) {
            UserInfoUtil.savePassword(account, owner.view.getContext());
        } else {
            ToastUtils2.showShortToast(owner.view.getContext(), "密码修改失败，可到个人信息页面修改");
        }
        owner.routeAfterLogin(loginBean);
    }
}
