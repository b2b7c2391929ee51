package com.fenvolio.im.frame.album;

import android.view.View;

/**
 * folderCloseListener
 * @className FolderCloseListener
 * @classUse implements OnClickListener.
 */
class FolderCloseListener implements View.OnClickListener {

    final ImgFolderListActivity activity;
    /**
     * Init.
     * @param activity a ImgFolderListActivity
     */
    FolderCloseListener(ImgFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
