/*
 * Dialog button listener that cancels the dialog and then either finishes the current activity or
 * completes login.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;

class ExitOrRetryClickListener implements DialogInterface.OnClickListener {
    final LoginFlowManager presenter;
    final Activity activity;
    final LoginBean loginBean;

    ExitOrRetryClickListener(LoginFlowManager presenter, Activity activity, LoginBean loginBean) {
        this.presenter = presenter;
        this.activity = activity;
        this.loginBean = loginBean;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // When ExitApplication still counts at least one activity, this one is simply finished.
        // With a count of zero, finishLogin runs with the stored LoginBean instead.
        if (ExitApplication.getInstance().getActivityCount() > 0) {
            this.activity.finish();
        } else {
            this.presenter.finishLogin(this.activity, this.loginBean);
        }
    }
}
