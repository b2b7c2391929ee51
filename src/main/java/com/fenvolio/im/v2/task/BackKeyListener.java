/*
 * Dialog key listener that calls restartXmppService(false) on the first back-key press, then
 * returns false so the dialog still handles the key itself.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final SuperTaskAnswerHelp help;

    BackKeyListener(SuperTaskAnswerHelp help) {
        super();
        this.help = help;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Requiring ACTION_DOWN with a repeat count of 0 limits this to once per press, so holding
        // the key does not repeat the call.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&  keyEvent.getRepeatCount() == 0) {
            help.restartXmppService(false);
        }
        return false;
    }
}
