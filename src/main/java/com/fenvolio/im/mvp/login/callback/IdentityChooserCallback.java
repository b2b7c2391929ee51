/*
 * Listener for the identity chooser dialog that forwards a picked identity string unchanged to the
 * supplied ResultCallback.
 */
package com.fenvolio.im.mvp.login.callback;

import com.fenvolio.im.mvp.login.dialog.ChooseIdentityDialog;

class IdentityChooserCallback implements ChooseIdentityDialog.ChooseListener {
    final LoginFlowManager presenter;
    final LoginFlowManager.ResultCallback callback;

    IdentityChooserCallback(LoginFlowManager presenter, LoginFlowManager.ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onIdentityChosen(String str) {
        this.callback.onResult(str);
    }

    @Override
    public void onChoose() {
        // Choosing the other mode closes the identity dialog. If the forgot-password dialog is
        // currently showing, it is also switched out of phone mode.
        this.presenter.identityDialog.dismiss();
        if (this.presenter.forgetPwdDialog != null && this.presenter.forgetPwdDialog.isShowing()) {
            this.presenter.forgetPwdDialog.setPhoneMode(false);
        }
    }
}
