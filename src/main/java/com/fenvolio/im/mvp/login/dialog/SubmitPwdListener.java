/*
 * Submits the new password from CheckPwdDialog once its checks pass, giving the callback the
 * trimmed first field.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class SubmitPwdListener implements android.view.View.OnClickListener {

    private final CheckPwdDialog target;

    SubmitPwdListener(CheckPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        String trim = this.target.pwdField.getText().toString().trim();
        String trim2 = this.target.newPwdField.getText().toString().trim();
        // Both fields are trimmed before comparison, so "abc " and "abc" count as equal. A
        // mismatch shows a toast and stops before the network check.
        if (!trim.equals(trim2)) {
            ToastUtils2.showShortToastResource(this.target.context, R.string.verify_pwd_err);
            return;
        }
        if (!this.target.isNetworkAvailable(this.target.context)) {
            ToastUtils2.showShortToast(this.target.context, "网络不可用，请请检查连接状态");
        } else {
            this.target.callback.onSubmit(trim);
        }
    }
}
