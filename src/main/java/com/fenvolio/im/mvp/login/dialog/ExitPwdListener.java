/*
 * Logs the user out from the password dialog: it clears the is_login preference, dismisses the
 * dialog and finishes the host Activity. This requires the dialog's context to be an Activity.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.app.Activity;
import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;

class ExitPwdListener implements android.view.View.OnClickListener {

    private final CheckPwdDialog target;

    ExitPwdListener(CheckPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.putBoolean(this.target.context, "is_login", false);
        this.target.dismiss();
        ((Activity) this.target.context).finish();
    }
}
