/*
 * Compresses a single file path on a background thread and posts the result to the activity's
 * uiHandler as one 504 message, so the image is sent on the handler's thread.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.util.ImageCompressor;

/**
 * 图像加载线程
 *
 */
class ImageLoadThread extends Thread {
    final SuperChatActivity chatActivity;

    final String imagePath;

    ImageLoadThread(SuperChatActivity activity, String path) {
        super();
        this.chatActivity = activity;
        this.imagePath = path;
    }

    @Override
    public void run() {
        ImageCompressor.ImageInfo2 imageInfo = ImageCompressor.compressForUpload(this.chatActivity.getApplicationContext(), imagePath);

        // 发送图片消息
        this.chatActivity.uiHandler.obtainMessage(504, imageInfo).sendToTarget();

    }
}
