/*
 * Button handler of the winning result dialog; it does the same as LoseDialogListener, dismissing
 * the dialog and then finishing GameActivity whatever button was pressed.
 */
package com.fenvolio.im.frame.game;

import android.content.DialogInterface;

/**
 * Closing the round's result ends the game.
 */
class WinDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    WinDialogListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
