/*
 * Dialog button handler that cancels its dialog on click, whichever button fires it.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

class SimpleCancelListener implements DialogInterface.OnClickListener {

    final TaskRemindLongClickListener owner;

    SimpleCancelListener(TaskRemindLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
