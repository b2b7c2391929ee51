/*
 * Cancel handler for the clear-cache confirmation: it only dismisses the dialog and deletes
 * nothing.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

class CacheClearCancelListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener owner;

    CacheClearCancelListener(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
