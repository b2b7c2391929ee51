/*
 * Compresses plain file paths one at a time on this thread and posts each result to uiHandler as
 * its own 504 message, like the ImageInfo2 list thread.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.frame.util.ImageCompressor;

import java.util.List;

/**
 * 图片加载线程
 *
 */
class ImagePathListLoadThread extends Thread {
    final SuperChatActivity chatActivity;

    final List paths;

    ImagePathListLoadThread(SuperChatActivity activity, List paths) {
        super();
        this.chatActivity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        ImageCompressor.ImageInfo2 imageInfo;
        // The raw list must hold String paths, or the cast fails inside the loop.
        for (String iPath:(List<String>)paths) {
             imageInfo = ImageCompressor.compressForUpload(this.chatActivity.getApplicationContext(), iPath);
            // 发送图片消息
            this.chatActivity.uiHandler.obtainMessage(504, imageInfo).sendToTarget();
        }
    }
}
