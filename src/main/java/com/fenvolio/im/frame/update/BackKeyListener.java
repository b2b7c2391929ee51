/*
 * Key filter for the mandatory update prompt. Returning true consumes search and back so neither
 * reaches the dialog; all other keys pass through.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final AppUpdater2 owner;

    BackKeyListener(AppUpdater2 updater) {
        owner = updater;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode==KeyEvent.KEYCODE_SEARCH || keyCode==KeyEvent.KEYCODE_BACK;
    }
}
