/*
 * A SwipeRefreshLayout that starts its pull-to-refresh interception only for drag steps that are
 * more vertical than horizontal, so horizontal swipes reach its children.
 */
package com.fenvolio.im.frame.view.sroll.response;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VertivalSwipeRefreshLayout extends SwipeRefreshLayout {

    private GestureDetector gestureDetector;

    public VertivalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureDetector = new GestureDetector(context,
                new VerticalGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = super.onInterceptTouchEvent(event);
        // The detector runs on every event and decides first. A press never intercepts, and a move
        // intercepts only when both the detector and SwipeRefreshLayout agree.
        return gestureDetector.onTouchEvent(event) && intercept;
    }

    class VerticalGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll
                (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Returns true when the vertical step is strictly larger, for example dy 10 against dx
            // 4.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
