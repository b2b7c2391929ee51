/*
 * Keeps no state of its own and only relays the start and end of each gesture to its
 * EndlessSlideShowView's stopAutoPlay and startAutoPlay.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the slide show still while a finger is on an image: auto-play stops on touch down and
 * starts again, with a full interval, when the finger lifts or the gesture is cancelled. The touch
 * is not consumed, so the image's click and the pager's swipe still work.
 */
class EndlessTouchListener implements View.OnTouchListener {
    final EndlessSlideShowView owner;

    EndlessTouchListener(EndlessSlideShowView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Extra fingers arrive as ACTION_POINTER_DOWN or ACTION_POINTER_UP and fall to
                // default, so only the first finger down and the last finger up switch auto-play.
                owner.stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.startAutoPlay();
                break;
            default:
                break;
        }
        return false;
    }
}
