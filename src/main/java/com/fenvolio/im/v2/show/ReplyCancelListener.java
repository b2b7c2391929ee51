/*
 * Dialog button handler that only cancels the dialog it was clicked in; the DeleteReplyListener2
 * it holds is not called.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

class ReplyCancelListener implements DialogInterface.OnClickListener {

    ReplyCancelListener(DeleteReplyListener2 adapter) {
        this.adapter = adapter;
    }

    final DeleteReplyListener2 adapter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
