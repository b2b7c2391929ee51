/*
 * Dialog button handler that only cancels the dialog, so the bind flow stops without calling
 * bindChild.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final BindChildResultCallback owner;
    
    DialogCancelListener(BindChildResultCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
