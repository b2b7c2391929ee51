/*
 * Password-submit callback that shows a loading dialog on the presenter's view, then passes the
 * new password and the saved LoginBean to checkUserInfo.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.mvp.login.dialog.CheckPwdDialog;
import com.example.ui.widget.dialog.LoadingDialog;

class LoginSuccessCallback implements CheckPwdDialog.PwdSubmitCallback {
    final LoginPresenter owner;
    final LoginBean loginBean;

    LoginSuccessCallback(LoginPresenter loginPresenter, LoginBean loginBean) {
        this.owner = loginPresenter;
        this.loginBean = loginBean;
    }

    @Override
    public void onSubmit(String newPassword) {
        // Loading is shown before the check starts; PasswordChangeCallback's finishing paths call
        // LoadingDialog.dismiss.
        LoadingDialog.show(owner.view.getContext());
        owner.checkUserInfo(newPassword, loginBean);
    }
}
