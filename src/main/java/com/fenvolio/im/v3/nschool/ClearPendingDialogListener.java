/*
 * Cancels the clicked dialog and clears the activity's shared dialog field. Later code that checks
 * that field for null, such as the download progress callback, then builds a fresh dialog.
 */
package com.fenvolio.im.v3.nschool;

import android.content.DialogInterface;

class ClearPendingDialogListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    ClearPendingDialogListener(final NetSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
        activity.dialog = null;
    }
}
