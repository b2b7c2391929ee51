/*
 * Click handler that asks the ForgetPwdDialog it was built with to close itself by calling
 * dismissIfShowing.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ForgetPwdDialog dialog;

    BackClickListener(ForgetPwdDialog forgetPwdDialog) {
        this.dialog = forgetPwdDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissIfShowing();
    }
}
