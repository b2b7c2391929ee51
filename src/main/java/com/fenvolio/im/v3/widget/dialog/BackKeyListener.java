/*
 * Key listener for the single-button dialog that consumes the search and back keys.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final SingleButtonDialogBuilder owner;

    BackKeyListener(SingleButtonDialogBuilder singleButtonDialogBuilder) {
        owner = singleButtonDialogBuilder;
    }

    /**
     * Returning true swallows both keys on down and up alike, since the event action is not
     * checked; every other key returns false.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 搜索键和返回键
        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
    }
}
