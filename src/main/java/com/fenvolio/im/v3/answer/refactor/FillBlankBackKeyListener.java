/*
 * Watches key presses on a fill-blank dialog, so that pressing back asks the fragment to confirm
 * cancelling the upload.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FillBlankBackKeyListener implements DialogInterface.OnKeyListener {
    final FillBlankFragment fragment;

    FillBlankBackKeyListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on the first key-down of back; repeats and key-up events are ignored, so one
        // press triggers one call.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            fragment.confirmCancelUpload(false);
        }
        // Returning false means the event is not consumed, so the dialog still does its own back
        // handling.
        return false;
    }
}
