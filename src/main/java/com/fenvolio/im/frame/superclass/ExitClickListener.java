/*
 * Dialog button handler that cancels the dialog, calls ExitApplication's finishAll and then
 * finishes the owning activity as well.
 */
package com.fenvolio.im.frame.superclass;

import android.content.DialogInterface;

import com.fenvolio.im.frame.ExitApplication;

class ExitClickListener implements DialogInterface.OnClickListener {
    final SuperBaseActivity activity;

    ExitClickListener(SuperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ExitApplication.getInstance().finishAll();
        activity.finish();
    }
}
