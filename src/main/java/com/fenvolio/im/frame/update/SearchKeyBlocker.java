/*
 * Key listener for an UpdateController dialog that consumes only the search key by returning true.
 * Every other key, including back, gets default handling.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyBlocker implements DialogInterface.OnKeyListener {

    final UpdateController owner;

    SearchKeyBlocker(UpdateController controller) {
        this.owner = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 84: KEYCODE_SEARCH
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
