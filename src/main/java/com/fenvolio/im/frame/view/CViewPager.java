/*
 * Wraps ViewPager with one flag that gates both touch interception and touch handling. With the
 * flag off, swipes do nothing.
 */
package com.fenvolio.im.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose swiping can be switched off (the score screens lock it while there is only one
 * page to show); pages can still be changed from code.
 */
public class CViewPager extends ViewPager {
    private boolean scrollable = true;

    public CViewPager(Context context) {
        super(context);
    }

    public CViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false: swipes are ignored and the touches go to the page's own views.
     */
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, the short-circuit keeps the parent's interception logic from seeing the
        // event, so child views keep the whole gesture.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also tells the parent that the pager did not consume the touch.
        return scrollable && super.onTouchEvent(ev);
    }
}
