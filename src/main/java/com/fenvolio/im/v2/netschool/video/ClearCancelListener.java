/*
 * Dialog button handler that closes its dialog by cancelling it, keeping the
 * CollectClearClickListener whose confirmation dialog created it.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener{

    final CollectClearClickListener owner;

    ClearCancelListener(CollectClearClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
