/*
 * Dialog button handler that closes the dialog and then calls bindChild on the activity, reached
 * through the result callback's submit listener.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

class BindChildRetryListener implements DialogInterface.OnClickListener {
    
    final BindChildResultCallback owner;

    BindChildRetryListener(BindChildResultCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.owner.activity.bindChild();
    }
}
