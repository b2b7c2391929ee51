/*
 * Compresses a list of picked images off the UI thread and posts each result to the activity's
 * uiHandler as its own 504 message, in list order. ChatHandler answers each 504 with a
 * sendImageMessage call.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.util.ImageCompressor;

import java.util.List;

/**
 * 图片加载线程
 *
 */
class ImageInfoListLoadThread extends Thread {
    final SuperChatActivity chatActivity;

    final List images;

    ImageInfoListLoadThread(SuperChatActivity activity, List images) {
        super();
        this.chatActivity = activity;
        this.images = images;
    }

    @Override
    public void run() {
        ImageCompressor.ImageInfo2 imageInfo;
        // The raw list must hold ImageInfo2 items; only their path is read, and width and height
        // come from compressForUpload.
        for (ImageCompressor.ImageInfo2 iPath:(List<ImageCompressor.ImageInfo2>)images) {
             imageInfo = ImageCompressor.compressForUpload(this.chatActivity.getApplicationContext(), iPath.path);
            // 发送图片消息
            this.chatActivity.uiHandler.obtainMessage(504, imageInfo).sendToTarget();
        }
    }
}
