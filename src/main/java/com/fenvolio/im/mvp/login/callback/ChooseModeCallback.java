/*
 * Answers the wrong-password dialog's transform action by opening the server URL chooser. When
 * presenter.urlResult is still null it loads the login configuration first; NetUrlConfigCallback
 * fills urlResult and then calls the same showUrlDialog.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;

import com.fenvolio.im.mvp.login.dialog.ErrPwdDialog;

class ChooseModeCallback implements ErrPwdDialog.TransformCallback {
    final LoginFlowManager presenter;
    final Activity activity;

    ChooseModeCallback(LoginFlowManager presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onTransform() {
        // Reuse the already loaded URL list, otherwise fetch it first
        if (presenter.urlResult != null) {
            presenter.showUrlDialog(activity);
        } else {
            presenter.requestLoginConfig(activity);
        }
    }
}
