/*
 * Dismisses the ErrPwdDialog if it is visible, then runs its TransformCallback, which must be set
 * through setMessage.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class TransformListener implements android.view.View.OnClickListener {

    private final ErrPwdDialog target;

    TransformListener(ErrPwdDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (this.target.isShowing()) {
            this.target.dismiss();
        }
        this.target.callback.onTransform();
    }
}
