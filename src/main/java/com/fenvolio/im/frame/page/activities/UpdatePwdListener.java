/*
 * Checks the two password entries in the check-password dialog and submits the update. Both
 * entries are trimmed and must match exactly; otherwise a verify_pwd_err toast is shown and
 * nothing is sent. With a network available it hides the keyboard, shows the loading dialog and
 * calls verifyAndLogin with the password and the held LoginBean. Without a network only a toast is
 * shown.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.example.ui.widget.dialog.LoadingDialog;

/**
 * Password save confirm listener
 */
class UpdatePwdListener implements View.OnClickListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    /**
     * Login result bean
     */
    final LoginBean loginBean;

    UpdatePwdListener(LoginActivity loginActivity, LoginBean loginBean) {
        this.loginActivity = loginActivity;
        this.loginBean = loginBean;
    }

    @Override
    public void onClick(View v) {
        // Trimming happens before the comparison. Example: "abc " and "abc" match, and the trimmed
        // "abc" is the value sent.
        String pwd = loginActivity.checkPwdOldEdit.getText().toString().trim();
        String pwd2 = loginActivity.checkPwdNewEdit.getText().toString().trim();
        if (!pwd.equals(pwd2)) {
            ToastUtils2.showShortToastResource(loginActivity, R.string.verify_pwd_err);
            return;
        }

        if (loginActivity.isNetworkAvailable(loginActivity)) {
            loginActivity.hideKeyboard();
            LoadingDialog.show(loginActivity);
            loginActivity.verifyAndLogin(pwd, loginBean);
        } else {
            ToastUtils2.showShortToast(loginActivity.getApplicationContext(), "网络不可用，请请检查连接状态");
        }
    }
}
