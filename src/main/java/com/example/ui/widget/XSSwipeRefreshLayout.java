/*
 * A SwipeRefreshLayout that stops intercepting a drag that is more horizontal than vertical,
 * leaving it to the child, and otherwise defers to SwipeRefreshLayout.
 */
package com.example.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class XSSwipeRefreshLayout extends SwipeRefreshLayout {
    public final static String TAG = "XSSwipeRefreshLayout";

    /**
     * 手指按下时的Y坐标
     */
    private float downY;

    /**
     * 手指按下时的X坐标
     */
    private float downX;


    public XSSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        float x = ev.getX();
        switch (ev.getAction()) {
            // The down point is the reference for every later move in the gesture.
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = x;
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // From a down at (100, 100) to a move at (40, 120), dx is 60 and deltaY is -20, so
                // the move counts as horizontal and is not intercepted; equal magnitudes go to
                // super.
                float deltaY = downY - y;
                float dx = downX - x;
                // 横向滑动时不拦截
                if (Math.abs(dx) > Math.abs(deltaY)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    public XSSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
