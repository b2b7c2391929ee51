/*
 * Dialog button handler that closes its dialog by cancelling it, keeping the
 * CollectLongClickListener whose un-collect dialog created it.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

class CollectCancelListener implements DialogInterface.OnClickListener{

    final CollectLongClickListener owner ;

    CollectCancelListener(CollectLongClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
