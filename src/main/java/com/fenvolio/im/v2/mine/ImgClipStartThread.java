/*
 * Thread that waits briefly, then reads the "type" extra of the ImgClipActivity's intent and
 * starts an image source. Type 601 requests the camera. Type 602 opens the album folder list for a
 * single pick, with request code 602.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.album.ImgFolderListActivity;
import com.fenvolio.im.frame.media.CameraActivityLauncher;

class ImgClipStartThread extends Thread {

    final ImgClipActivity activity;

    ImgClipStartThread(ImgClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Waits 100 ms before launching. An interruption is only printed, and the launch still
            // goes ahead.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int type = activity.getIntent().getIntExtra("type", 0);
        // Any other type, including the default 0 when the extra is missing, launches nothing.
        if (type == 601) {
            CameraActivityLauncher.requestCamera(activity.getActivity());
        } else if (type == 602) {
            // Sets the shared static pick limit to one image before the folder list opens.
            ImgCardListActivity.maxCount = 1;
            Intent intent = new Intent(activity.getSelf(),
                    ImgFolderListActivity.class);
            activity.startActivityForResult(intent, 602);
        }
    }
}
