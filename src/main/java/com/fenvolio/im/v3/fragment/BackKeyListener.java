/*
 * Starts the fragment's upload-cancel confirmation when the user first presses Back while a dialog
 * is open, and still lets the dialog handle Back as usual.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    final BaseFragment fragment;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first key-down counts, so key-up and auto-repeat events from a held Back key
        // don't ask for confirmation again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            fragment.confirmCancelUpload(false);
        }
        // Returning false leaves the event unconsumed, so the dialog still gets its normal Back
        // behaviour.
        return false;
    }

}
