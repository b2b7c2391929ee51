/*
 * Closes an ErrPwdDialog on click, dismissing only while it is showing, so a repeated click does
 * nothing.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class CloseListener implements android.view.View.OnClickListener {

    private final ErrPwdDialog target;

    CloseListener(ErrPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (this.target.isShowing()) {
            this.target.dismiss();
        }
    }
}
