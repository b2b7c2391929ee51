/*
 * Turns any message it receives into onLongPress on its listener, using the listener's last down
 * position cut to whole pixels.
 */
package com.fenvolio.im.frame.picker;

import android.os.Handler;
import android.os.Message;

class LongPressHandler extends Handler {
    final ChatAdapter.TouchListener touchListener;

    LongPressHandler(ChatAdapter.TouchListener touchListener) {

        this.touchListener = touchListener;
    }

    @Override
    public void handleMessage(Message msg) {
        touchListener.onLongPress((int) touchListener.downX, (int) touchListener.downY);
    }
}
