/*
 * Background thread that compresses again the file at each ImageInfo2's path and posts the new
 * info as message 504, so each listed image becomes one send on the handler's thread, in list
 * order.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ImageCompressor;

import java.util.List;

class ChatImageRefreshThread extends Thread {
    final SuperChatFragment fragment;
    final List images;

    ChatImageRefreshThread(SuperChatFragment fragment, List images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void run() {

        for (ImageCompressor.ImageInfo2 ii : (List<ImageCompressor.ImageInfo2>) images) {
            // 压缩图片
            ImageCompressor.ImageInfo2 info =
                    ImageCompressor.compressForUpload(fragment.getContext(), ii.path);

            fragment.handler.obtainMessage(504, info).sendToTarget();
        }
    }
}
