/*
 * Counts a frame view's remaining duration down in 1000 ms steps. Each step re-sends message 100
 * after getTime() milliseconds, and the loop stops and notifies the listener once 1000 ms or less
 * remain.
 */
package com.example.ui.widget;

import android.os.Handler;
import android.os.Message;

class FrameTicker implements Handler.Callback {
    final FrameView frameView;

    FrameTicker(FrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Example: 3500 goes to 2500, then 1500, then 500, and the next tick takes the else branch
        // and stops.
        if (frameView.duration > 1000L) {
            frameView.duration -= 1000L;
            frameView.handler.sendEmptyMessageDelayed(100, frameView.getTime());
        } else {
            frameView.stop();
            if (frameView.listener != null) {
                frameView.listener.end();
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
