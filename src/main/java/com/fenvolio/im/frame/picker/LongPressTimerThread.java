/*
 * Press timer whose timeout posts an empty message to its listener's handler, so onLongPress runs
 * on the handler's thread instead of this one.
 */
package com.fenvolio.im.frame.picker;

class LongPressTimerThread extends ChatAdapter.TouchListener.PressTimer {
    final ChatAdapter.TouchListener touchListener;

    LongPressTimerThread(ChatAdapter.TouchListener touchListener, long startTime) {
        touchListener.super(startTime);
        this.touchListener = touchListener;
    }

    @Override
    void onTimeout() {
        touchListener.handler.sendEmptyMessage(0);
    }
}
