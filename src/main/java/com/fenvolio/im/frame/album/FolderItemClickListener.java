/*
 * Opens the image grid for the tapped folder, sending that folder as a serializable extra and
 * starting it for a result.
 */
package com.fenvolio.im.frame.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 文件夹点击，打开图片列表
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final ImgFolderListActivity activity;
    /**
     * Init.
     * @param activity a ImgFolderListActivity
     */
    FolderItemClickListener(ImgFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intentCard = new Intent(activity.getActivity(), ImgCardListActivity.class);
        Bundle bundle = new Bundle();
        // Position i indexes folders directly, so folders and the adapter's folderMaps must keep
        // the same order; the loader thread builds them in one pass.
        bundle.putSerializable(ImgFolderListActivity.DATA_KEY, activity.folders.get(i));
        intentCard.putExtras(bundle);
        activity.startActivityForResult(intentCard, ImgFolderListActivity.REQUEST_CARD_LIST);
    }
}
