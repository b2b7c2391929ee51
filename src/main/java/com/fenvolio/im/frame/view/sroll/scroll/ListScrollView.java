/*
 * A ScrollView that refuses to intercept any touch event inside the screen bounds of a registered
 * ListView. The list then scrolls itself instead of being overridden by the outer scroll.
 */
package com.fenvolio.im.frame.view.sroll.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ListScrollView extends ScrollView {

    private ListView listView;

    public ListScrollView(Context context) {
        super(context);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Compares raw screen coordinates with the view's on-screen rectangle. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        return (left < rawX) && (rawX < right) && (top < rawY) && (rawY < bottom);
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Checked per event, so a drag that starts on the list and moves off it can still be
        // intercepted by ScrollView once it leaves the list's bounds.
        if ((this.listView != null) && (isTouchInside(this.listView, event))) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
