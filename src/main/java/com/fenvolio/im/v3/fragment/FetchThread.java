/*
 * Worker thread that compresses an image for upload away from the UI thread, then posts the result
 * to the chat fragment's handler as message 504.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ImageCompressor;

class FetchThread extends Thread {
    FetchThread(SuperChatFragment fragment, String nameUrl) {
        super();
        this.fragment = fragment;
        this.name = nameUrl;
    }

    final SuperChatFragment fragment;

    final String name;

    @Override
    public void run() {
        // The result, which may hold whatever the compressor returns, travels as the message obj.
        // The handler decides what to do with it.
        ImageCompressor.ImageInfo2 info2 = ImageCompressor.compressForUpload(fragment.getContext(), name);
        fragment.handler.obtainMessage(504, info2).sendToTarget();
    }
}
