package com.fenvolio.im.v3.nschool;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog; the activity reference is held but not used by the click.
 */
class DialogDismissClickListener implements View.OnClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;
    /**
     * Reference to dialog.
     */
    final Dialog dialog;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    DialogDismissClickListener(final NetSchoolActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
