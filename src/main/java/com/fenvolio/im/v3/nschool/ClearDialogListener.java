package com.fenvolio.im.v3.nschool;

import android.content.DialogInterface;

/**
 * Closes the prompt and clears the activity's dialog reference.
 */
class ClearDialogListener implements DialogInterface.OnClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    ClearDialogListener(final NetSchoolActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Without this reset, code that checks for null would treat the closed dialog as still
        // open.
        activity.dialog = null;
    }
}
