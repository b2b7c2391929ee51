/*
 * Key filter for the optional progress dialog. Returning true consumes the search key; back and
 * every other key go on to a dialog that is not cancelable.
 */
package com.fenvolio.im.frame.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OptionalUpdateKeyListener implements DialogInterface.OnKeyListener {
    final OptionalUpdateController owner;
    OptionalUpdateKeyListener(OptionalUpdateController controller) {
        owner = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode==KeyEvent.KEYCODE_SEARCH;
    }
}
