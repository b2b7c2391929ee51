/*
 * Dialog button listener that cancels the dialog and always completes login through finishLogin
 * with the stored activity and LoginBean. Unlike ExitOrRetryClickListener, it never checks the
 * activity count.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.LoginBean;

class RetryLoginClickListener implements DialogInterface.OnClickListener {
    final LoginFlowManager presenter;
    final Activity activity;
    final LoginBean loginBean;

    RetryLoginClickListener(LoginFlowManager presenter, Activity activity, LoginBean loginBean) {
        this.presenter = presenter;
        this.activity = activity;
        this.loginBean = loginBean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.presenter.finishLogin(this.activity, this.loginBean);
    }
}
