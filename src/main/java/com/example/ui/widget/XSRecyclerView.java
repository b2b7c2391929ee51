/*
 * A RecyclerView whose constructors record the platform's scaled touch slop, the distance a finger
 * must move before the system treats it as a scroll. Its touch overrides pass every event straight
 * to RecyclerView, so touch handling is unchanged.
 */
package com.example.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class XSRecyclerView extends RecyclerView {

    public static final String TAG = "XSRecyclerView";

    /**
     * 手指按下时的Y坐标
     */
    private float downY;

    /**
     * 手指按下时的X坐标
     */
    private float downX;

    /**
     * 系统认定为滑动的最小距离
     */
    private int touchSlop;

    /**
     * Every constructor chains down to the three-argument one, so touchSlop is set whichever is
     * used.
     */
    public XSRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public XSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // android.view.ViewConfiguration.getScaledTouchSlop得到系统在滑动监听时忽略的最小距离
        touchSlop = configuration.getScaledTouchSlop();
    }
}
