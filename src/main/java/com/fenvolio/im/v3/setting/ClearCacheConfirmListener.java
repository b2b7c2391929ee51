/*
 * Clears the cache after the user confirms: it closes the dialog, empties the "cache" directory
 * and the task files directory, then updates the size shown in SettingActivity.
 */
package com.fenvolio.im.v3.setting;

import android.content.DialogInterface;

import com.fenvolio.im.frame.util.FileUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final ClearCacheClickListener clearCacheListener;

    ClearCacheConfirmListener(ClearCacheClickListener l){
        clearCacheListener=l;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        FileUtils.deleteFileOrChildren(FileUtils.getOrCreateDir(clearCacheListener.activity.getApplicationContext(), "cache").getAbsolutePath(), true);
        FileUtils.deleteFileOrChildren(FileUtils.getTaskFilesDir().getAbsolutePath(), true);
        // Runs after both deletions so the recomputed size reflects the emptied directories.
        clearCacheListener.activity.refreshCacheSize();
    }
}
