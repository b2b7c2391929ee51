/*
 * Enlarges a view's touch target once the queued run executes. It takes the view's hit rectangle
 * in parent coordinates, grows each side by the given amounts and installs a TouchDelegate for it
 * on the parent.
 */
package com.fenvolio.im.v3.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    final View view;
    final int top;
    final int bottom;
    final int left;
    final int right;

    TouchAreaExpander(View view, int top, int bottom, int left, int right) {
        this.view = view;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        // The view is enabled as part of setup.
        view.setEnabled(true);
        view.getHitRect(rect);

        // Top and left move outward by subtraction, bottom and right by addition. For example, a
        // hit rect (10, 10, 50, 50) with 5 on each side becomes (5, 5, 55, 55).
        rect.top -= top;
        rect.bottom += bottom;
        rect.left -= left;
        rect.right += right;

        TouchDelegate touchDelegate = new TouchDelegate(rect, view);
        // A parent holds a single TouchDelegate, so a later expander for another child of the same
        // parent replaces this one.
        if (View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
