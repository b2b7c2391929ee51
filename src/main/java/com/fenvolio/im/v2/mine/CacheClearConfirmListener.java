/*
 * Confirm handler for clearing the cache. It deletes the contents of the app's "cache" directory
 * and the task files directory.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;

import com.fenvolio.im.frame.util.FileUtils;

class CacheClearConfirmListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener owner;

    CacheClearConfirmListener(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        FileUtils.deleteFileOrChildren(FileUtils.getOrCreateDir(owner.activity.getApplicationContext(), "cache").getAbsolutePath(), true);
        FileUtils.deleteFileOrChildren(FileUtils.getTaskFilesDir().getAbsolutePath(), true);
        // This runs after both deletions, so the recomputed size reflects the emptied directories.
        owner.activity.updateCacheSize();
    }
}
