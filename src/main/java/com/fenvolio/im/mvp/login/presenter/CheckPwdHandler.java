/*
 * Handles the reply to a password check made after login. The loading dialog is always closed
 * first. A parsed CheckPwdBean then decides whether the presenter continues with routeAfterLogin
 * or shows its login tip dialog for the same LoginBean. Server errors also continue routing, while
 * a network error or a null parse result stops here.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.CheckPwdBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

/**
 * 密码检测回调
 */
class CheckPwdHandler implements HttpCallback {
    final LoginPresenter presenter;
    final LoginBean loginBean;

    CheckPwdHandler(LoginPresenter presenter, LoginBean loginBean) {
        this.presenter = presenter;
        this.loginBean = loginBean;
    }

    @Override
    public void onError(String err) {
        LoadingDialog.dismiss();
        presenter.routeAfterLogin(loginBean);
    }

    @Override
    public void onNetworkError(String msg) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String s) {
        LoadingDialog.dismiss();
        CheckPwdBean bean = new Gson().fromJson(s, CheckPwdBean.class);
        if (bean != null) {
            // Only a result of 1 with a false flag diverts to the tip dialog; any other result
            // routes on as usual.
            if (bean.getResult() == 1) {
                if (bean.getData().isFlag()) {
                    presenter.routeAfterLogin(loginBean);
                } else {
                    presenter.showLoginTipDialog(loginBean);
                }
            } else {
                presenter.routeAfterLogin(loginBean);
            }
        }
    }
}
