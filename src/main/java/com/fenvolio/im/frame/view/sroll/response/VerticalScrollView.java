/*
 * A ScrollView that takes over a child's touch sequence only when two conditions hold.
 * ScrollView's own logic must want to intercept, and a GestureDetector must judge the latest
 * scroll step as more vertical than horizontal. Mostly horizontal drags therefore stay with the
 * children.
 */
package com.fenvolio.im.frame.view.sroll.response;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context,
                new VerticalScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        // The detector is on the left of && so it sees every event. On a press it returns the
        // listener's default onDown (false), so a press alone is never intercepted.
        return gestureDetector.onTouchEvent(ev) && intercept;
    }

    class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // The distances are the step since the last scroll callback. For example, dx 3 and dy
            // 8 counts as vertical, while equal values do not.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
