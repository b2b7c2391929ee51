/*
 * Routes the back key on the upload loading dialog to the fragment's cancel-upload confirmation.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final UploadCallback owner;

    BackKeyDismissListener(UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the first down press and ignores repeats and release; returning false lets
        // the dialog still handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            owner.fragment.confirmCancelUpload(false);
        }
        return false;
    }
}
