/*
 * ViewPager whose touch handling can be switched off: with paging disabled, both the intercept and
 * touch callbacks return false without reaching ViewPager, so swipes never turn the page.
 */
package com.example.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    private boolean pagingEnabled = true;

    //禁止滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so super is skipped entirely while paging is off.
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);
    }
    //禁止点击
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
    }

}
