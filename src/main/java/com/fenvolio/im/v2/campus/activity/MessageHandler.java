/*
 * Dispatches on msg.what and changes PreviewActivity's fields directly. Because the no-argument
 * Handler constructor is used, messages run on the Looper of the thread that created this handler.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the preview's chapter animation on the main thread: 901 does the next animation step, 902
 * scrolls the chapter list by arg1 pixels, which moves its scroll base by the same amount.
 */
class MessageHandler extends Handler {
    final PreviewActivity activity;

    MessageHandler(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 901) {
            activity.runAnimationStep();
        } else if (msg.what == 902) {
            activity.chapterRecycler.scrollBy(msg.arg1, 0);
            // Example: an arg1 of 30 scrolls 30 px right and raises scrollBaseOffset by 30; a
            // negative arg1 scrolls back and lowers it. Other what values are ignored.
            activity.scrollBaseOffset += msg.arg1;
        }
    }
}
