/*
 * A vertical scroll view nested in an outer ScrollView, which the caller assigns to
 * parentScrollView. While it can still scroll in the drag direction it keeps the touch stream, and
 * at its top or bottom edge it lets the parent intercept again. scrollToView jumps so a child view
 * sits 10 px below the top and records the distance actually moved. applyPendingScroll later
 * scrolls back by that distance.
 */
package com.fenvolio.im.frame.view.sroll.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.fenvolio.im.frame.view.sroll.response.VerticalScrollView;

public class InnerScrollView extends VerticalScrollView {

    //回滚位置
    private int pendingScroll = 0;

    //滚动到视图上方距离
    int scrollMargin = 10;

    /**
     * When null, the hand-off to the parent is off and the view scrolls like a normal
     * VerticalScrollView.
     */
    public ScrollView parentScrollView;

    /**
     * Y of the previous touch event, compared with the current Y to find the drag direction.
     */
    int lastTouchY;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Largest scrollY possible. A 1200 px child in a 500 px view gives 700, and a missing or
     * shorter child gives 0.
     */
    private int getScrollRange() {
        int i = 0;
        if (getChildCount() > 0) {
            View childView = getChildAt(0);
            i = Math.max(0, childView.getHeight() - getHeight());
        }
        return i;
    }

    private void setParentScrollAble(boolean scrollAble) {
        parentScrollView.requestDisallowInterceptTouchEvent(!scrollAble);
    }

    /**
     * 执行回弹动作
     */
    public void applyPendingScroll() {

        // Scrolls back by the amount recorded in scrollToView, clamped to 0..range. Clearing the
        // value afterwards makes a second call do nothing.
        overScrollBy(0, -pendingScroll, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
        pendingScroll = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(event);
        }
        // The parent is blocked from intercepting on ACTION_DOWN and released on ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastTouchY = (int) event.getY();
            setParentScrollAble(false);
            return super.onInterceptTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setParentScrollAble(true);
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View childView = getChildAt(0);
        // Actions other than ACTION_MOVE, or no parent, get default handling.
        if ((this.parentScrollView == null) || (event.getAction() != MotionEvent.ACTION_MOVE)) {

        } else {
            int offset = childView.getMeasuredHeight() - getMeasuredHeight();
            int scrollY = getScrollY();
            int tY = (int) event.getY();

            // The finger moved down, which scrolls the content toward its top. At scrollY 0 there
            // is nothing left, so the parent may intercept and false is returned. For example,
            // lastTouchY 300, tY 320 and scrollY 0 hand the gesture to the parent.
            if (lastTouchY < tY) {// ↑

                if (scrollY <= 0) {// 如果已到顶部
                    setParentScrollAble(true);
                    return false;
                } else {
                    setParentScrollAble(false);
                }

            } else if (lastTouchY > tY) {// ↓

                // offset is the same range as getScrollRange. For example, 1200 − 500 = 700, and
                // at scrollY 700 with the finger moving up the parent takes over.
                if (scrollY >= offset) {// 如果已到底部
                    setParentScrollAble(true);
                    return false;
                } else {
                    setParentScrollAble(false);
                }
            }

            // Updated only when this view keeps the drag, so returning at an edge leaves the
            // previous Y.
            this.lastTouchY = tY;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 滚动到指定视图
     *
     * @param view
     */
    public void scrollToView(View view) {
        int scrollY = getScrollY();
        // getTop is relative to the view's parent, so this expects a view inside this scroll
        // view's content.
        int aimScrollY = view.getTop();
        // For example, scrollY 100 and a top of 600 give 600 − 10 − 100 = 490.
        pendingScroll = aimScrollY - scrollMargin - scrollY;

        overScrollBy(0, pendingScroll, 0, getScrollY(), 0, getScrollRange(), 0, 0, true);
        // overScrollBy clamps to the scroll range with no overscroll. If the range is 300, the
        // view stops at 300 and the recorded distance becomes 200 rather than 490.
        pendingScroll = getScrollY() - scrollY;
    }
}
