/*
 * Lets a vertical drag change the preview activity's animationStartOffset while the list's first
 * item is at the top. State is shared through the activity's fields, and posting message 901 asks
 * it to redraw. A press records the raw Y position and the current offset. A move inside the
 * bounds moves the offset directly, while a move past them switches the state once. A release
 * settles on the nearer end. The return value decides whether this listener consumes the touch or
 * the list gets it.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolio.im.frame.util.Logger;

class PreviewDragTouchListener implements View.OnTouchListener {

    final PreviewActivity activity;

    PreviewDragTouchListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // When the list is not at its top, no drag state changes and only the return logic at the
        // end runs.
        if (activity.isFirstItemAtTop()) {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    activity.spareIndex = (int) motionEvent.getRawY();
                    activity.spareSize = activity.animationStartOffset;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: pressed at raw Y 500 with offset 300, a move to 540 gives
                    // slideOffset 40 and a candidate offset of 340.
                    int slideOffset = (int) motionEvent.getRawY() - activity.spareIndex;
                    // The bounds are strict here. Clearing hasChapters makes the next out-of-range
                    // move post its state change once.
                    if (activity.spareSize + slideOffset > activity.collapsedHeight && activity.spareSize + slideOffset < activity.expandedTopOffset) {
                        activity.hasChapters = false;
                        activity.animationStartOffset = activity.spareSize + slideOffset;
                        activity.animationState = activity.STATE_TRANSITION;
                        activity.messageHandler.obtainMessage(901).sendToTarget();
                        break;
                    } else if (activity.hasChapters) {
                        return slideOffset >= 0 || activity.animationState != activity.STATE_EXPAND;
                    } else {
                        activity.hasChapters = true;
                        // A slideOffset of exactly 0 leaves the state unchanged.
                        if (slideOffset > 0) {
                            activity.animationState = activity.STATE_COLLAPSE;
                            activity.messageHandler.obtainMessage(901).sendToTarget();
                        } else if (slideOffset < 0) {
                            activity.animationState = activity.STATE_EXPAND;
                            activity.messageHandler.obtainMessage(901).sendToTarget();
                        }
                        break;
                    }
                case MotionEvent.ACTION_UP:
                    slideOffset = (int) motionEvent.getRawY() - activity.spareIndex;
                    // A release that moved less than chapterPageSize counts as a tap, and
                    // spareFlag makes this call return false.
                    if (Math.abs(slideOffset) < activity.chapterPageSize) {
                        activity.spareFlag = true;
                    }
                    Logger.warn("HalfHeight:" + (activity.expandedTopOffset + activity.collapsedHeight) / 2 + "\t" + "CurrentHeight:" + activity.animationStartOffset + "\t" + "MaxHeight:" + activity.expandedTopOffset);
                    // The bounds are inclusive here. Example: with collapsedHeight 100 and
                    // expandedTopOffset 500 the midpoint is 300, so a release at 340 animates with
                    // true and one at 300 with false.
                    if (activity.spareSize + slideOffset >= activity.collapsedHeight && activity.spareSize + slideOffset <= activity.expandedTopOffset) {
                        activity.animationStartOffset = activity.spareSize + slideOffset;
                        activity.messageHandler.obtainMessage(901).sendToTarget();
                        if (activity.animationStartOffset > (activity.expandedTopOffset + activity.collapsedHeight) / 2) {
                            activity.animateScroll(true);
                        } else {
                            activity.animateScroll(false);
                        }
                    }
                    break;
            }
        }
        // The flag is cleared straight away, so it only affects the release that set it.
        if (activity.spareFlag) {
            activity.spareFlag = false;
            return false;
        }
        // Touches are consumed only while in the transition state.
        if (activity.animationState == activity.STATE_TRANSITION)
            return true;
        return false;
    }

}
