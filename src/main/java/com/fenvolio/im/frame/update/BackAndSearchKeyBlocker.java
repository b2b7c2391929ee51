/*
 * Key listener for an UpdateController dialog. It returns true for the search and back keys, which
 * consumes them, so back cannot dismiss the dialog.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackAndSearchKeyBlocker implements DialogInterface.OnKeyListener {

    final UpdateController owner;

    BackAndSearchKeyBlocker(UpdateController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 84: KEYCODE_SEARCH, 4: KEYCODE_BACK
        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
    }
}
