/*
 * Worker thread that compresses each picked image that has a non-null path for upload. It collects
 * the compressed paths in list order and passes them to the activity's uploadImages.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ImageCompressor;

import java.util.ArrayList;
import java.util.List;

class ImagePathCollectThread extends Thread{
    PushShowActivity activity;
    ImagePathCollectThread(PushShowActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void run() {
        List<String> paths = new ArrayList<>();
        // Entries with a null path are skipped, so the path list can be shorter than imageList.
        for (ImageCompressor.ImageInfo2 imageInfo : activity.imageList) {
            if (imageInfo.path != null) {
                paths.add(ImageCompressor.compressForUpload(activity.getApplicationContext(), imageInfo.path).path);
            }
        }
        // uploadImages is called on this worker thread, not on the UI thread.
        activity.uploadImages(paths);
    }
}
