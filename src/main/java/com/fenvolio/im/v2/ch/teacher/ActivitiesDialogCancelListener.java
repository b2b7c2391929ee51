/*
 * Dialog button handler for the activities screen that dismisses the dialog by cancelling it and
 * does nothing else.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

class ActivitiesDialogCancelListener implements DialogInterface.OnClickListener {

    final ActivitiesActivity activity;

    ActivitiesDialogCancelListener(ActivitiesActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
