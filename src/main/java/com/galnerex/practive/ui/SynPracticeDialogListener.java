/*
 * Handles a confirm button by closing the dialog and queuing SynPracticeMainAction for the bound
 * SynPracticeActivity on UIThreadUtil's worker thread.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;
import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Closes the dialog on confirm and clears the cache off the main thread.
 */
final class SynPracticeDialogListener implements DialogInterface.OnClickListener {
    private final SynPracticeActivity activity;

    private SynPracticeDialogListener(SynPracticeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(SynPracticeActivity activity) {
        return new SynPracticeDialogListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The action is built here with the same activity, and it is queued only after the dialog
        // has been dismissed.
        UIThreadUtil.runOnWorkThread(SynPracticeMainAction.create(activity));
    }
}
