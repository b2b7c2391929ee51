/*
 * Background thread that compresses each local image path in list order and posts each result to
 * the fragment's handler as message 504, where ChatMessageHandler turns it into one image send on
 * the handler's thread.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ImageCompressor;

import java.util.List;

class ChatImagePathLoadThread extends Thread {
    final SuperChatFragment fragment;
    final List paths;

    ChatImagePathLoadThread(SuperChatFragment fragment, List paths) {
        this.fragment = fragment;
        this.paths = paths;
    }

    @Override
    public void run() {
        for (String path : (List<String>) paths) {
            ImageCompressor.ImageInfo2 info
                    = ImageCompressor.compressForUpload(fragment.getContext(), path);

            fragment.handler.obtainMessage(504, info).sendToTarget();
        }
    }
}
