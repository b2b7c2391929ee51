/*
 * Closes the clear-cache confirmation dialog by cancelling it, so no files are deleted on this
 * button.
 */
package com.fenvolio.im.v3.setting;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener clearCacheListener;

    ClearCacheCancelListener(ClearCacheClickListener l){
        clearCacheListener=l;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
