/*
 * Adapter for ErrPwdDialog's transform callback: when the presenter already holds a urlResult it
 * shows the URL dialog, otherwise it moves on to the protocol check.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.mvp.login.dialog.ErrPwdDialog;

class LoginCallbackAdapter implements ErrPwdDialog.TransformCallback {
    final LoginPresenter owner;

    LoginCallbackAdapter(LoginPresenter loginPresenter) {
        this.owner = loginPresenter;
    }

    @Override
    public void onTransform() {
        if (owner.urlResult != null) {
            owner.showUrlDialog();
        } else {
            owner.checkProtocol();
        }
    }
}
