/*
 * Handles the confirm tap in the new-password step of the forgotten-password dialog. It compares
 * the two fields and, if they match, sends the change for the stored jid with
 * ResetPasswordCallback.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;

/**
 * Sets the new password of the forgotten-password dialog for the account the phone was verified
 * for, once both fields hold the same text.
 */
class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivityNew activity;

    ResetPasswordClickListener(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed first, so spaces at either end never make them differ and are
        // never part of the saved password.
        String pwd = activity.verifyEdit.getText().toString().trim();
        String pwd2 = activity.forgetPwdEdit.getText().toString().trim();
        if (!pwd.equals(pwd2)) {
            ToastUtils2.showShortToastResource(activity, R.string.verify_pwd_err);
            return;
        }
        // The jid comes from UserInfoUtil, where PhoneValidateCallback saved it for a phone with a
        // single account.
        HttpRequests.changePasswordByJid(activity, UserInfoUtil.getJid(activity), pwd, new ResetPasswordCallback(activity, pwd));
    }
}
