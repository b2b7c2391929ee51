/*
 * Scans local images off the main thread, grouped by folder, and turns each folder into a display
 * map for the list adapter; when done it posts MSG_LOAD_DONE so the handler builds the list on the
 * handler's thread.
 */
package com.fenvolio.im.frame.album;

import com.fenvolio.im.frame.album.adapter.FolderListAdapter;
import com.fenvolio.im.frame.album.folder.AlbumFolder;
import com.fenvolio.im.frame.album.loader.AlbumLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * LoadThread
 * @className FolderLoadThread
 * @classUse async load file for show.
 */
class FolderLoadThread extends Thread {

    final ImgFolderListActivity activity;

    /**
     * Init.
     * @param activity a ImgFolderListActivity
     */
    FolderLoadThread(ImgFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取本地文件
        activity.folders = AlbumLoader.groupImagesByFolder(activity.getActivity());
        // 文件夹列表，用于展示
        activity.folderMaps = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> map = null;

        // With no folders found, folderMaps stays an empty list and the done message is still
        // sent.
        if (activity.folders != null) {
            for (AlbumFolder folder : activity.folders) {
                map = new HashMap<String, String>();
                map.put(FolderListAdapter.FILE_NAME, folder.name);
                // The count is shown in full-width brackets, e.g. a folder of 12 paths gives
                // "（12）".
                map.put(FolderListAdapter.FILE_COUNT, "（" + folder.paths.size() + "）");
                // The first path serves as the folder's thumbnail.
                map.put(FolderListAdapter.IMG_PATH, 
                        folder.paths.get(0) == null ? null : folder.paths.get(0));
                activity.folderMaps.add(map);
            }
        }
        // 发送已完成的通知
        activity.handler.sendEmptyMessage(ImgFolderListActivity.MSG_LOAD_DONE);
    }
}
