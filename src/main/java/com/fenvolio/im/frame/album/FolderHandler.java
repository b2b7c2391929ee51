/*
 * Runs on the thread that created it and turns the loader thread's done message into the folder
 * list: it builds the adapter from the prepared maps, attaches it and sets the item click
 * listener.
 */
package com.fenvolio.im.frame.album;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.frame.album.adapter.FolderListAdapter;

/**
 * @className FolderHandler
 * @classUse async load file for show.
 */
class FolderHandler extends Handler {

    final ImgFolderListActivity activity;

    /**
     * Init.
     * @param activity a ImgFolderListActivity
     */
    FolderHandler(ImgFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, not only the load-done one.
        activity.setStatusBarDark();
        if (msg.what == ImgFolderListActivity.MSG_LOAD_DONE) {

            activity.adapter = new FolderListAdapter(activity.getActivity(), activity.folderMaps);
            activity.folderList.setAdapter(activity.adapter);
            activity.folderList.setOnItemClickListener(activity.itemClickListener);

        }
    }
}
