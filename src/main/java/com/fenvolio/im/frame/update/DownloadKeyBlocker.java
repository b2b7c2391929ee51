/*
 * Key listener for AppUpdater's download dialog that consumes only the search key. Back passes
 * through, but the dialog's non-cancelable setting keeps back from closing it.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadKeyBlocker implements DialogInterface.OnKeyListener {

    final AppUpdater owner;

    DownloadKeyBlocker(AppUpdater updater) {
        this.owner = updater;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 84: KEYCODE_SEARCH
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
