/*
 * Runs off the UI thread. It compresses every selected image that has a path, then passes the
 * compressed paths and the title to the activity's upload method.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.util.ImageCompressor;

import java.util.ArrayList;
import java.util.List;

/**
 * 在后台线程中处理所选图片并上传
 */
class AttachmentUploadThread extends Thread {
    final CreateTaskNormalActivity activity;
    final String title;

    AttachmentUploadThread(CreateTaskNormalActivity activity, String title) {
        super();
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        List<String> paths = new ArrayList<>();
        for (ImageCompressor.ImageInfo2 info : activity.selectedImages) {
            // Images with a null path are skipped, so the list can be shorter than selectedImages
            // or even empty.
            if (info.path != null) {
                paths.add(ImageCompressor.compressForUpload(activity.getApplicationContext(), info.path).path);
            }
        }

        // This call runs on this background thread, not on the UI thread.
        activity.uploadTaskFiles(title, paths, true);
    }
}
