/*
 * Compresses activity.imagePath off the main thread, then calls uploadImages on this same worker
 * thread with the given path and the compressed file's path. The path field itself is never
 * compressed.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.util.ImageCompressor;

class UploadThread extends Thread {
    final ActivityCreateActivity activity;
    final String path;
    UploadThread(ActivityCreateActivity a,String p){this.activity=a;this.path=p;}
        @Override
        public void run() {
            ImageCompressor.ImageInfo2 compressFile = ImageCompressor.compressForUpload(activity.getApplicationContext(), activity.imagePath);
            activity.uploadImages(path, compressFile.path);
        }
}
