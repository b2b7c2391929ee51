/*
 * When Back is pressed on the loading dialog, asks the subjective fragment to confirm cancelling
 * the upload.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final SubjectiveAttachCallback holder;
    DialogBackKeyListener(SubjectiveAttachCallback holder) { this.holder = holder; }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first down event counts, so holding the key or releasing it does not raise the
        // prompt again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            holder.fragment.confirmCancelUpload(false);
        }
        // Returning false leaves the key to the dialog's default handling.
        return false;
    }
}
