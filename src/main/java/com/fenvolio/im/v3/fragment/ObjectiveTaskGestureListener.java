/*
 * A double tap is passed to the fragment's webViewListener with its webView when a listener is
 * set, and is reported as handled either way.
 */
package com.fenvolio.im.v3.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ObjectiveTaskGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ObjectiveTaskFragment fragment;

    ObjectiveTaskGestureListener(ObjectiveTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (fragment.webViewListener != null) {
            fragment.webViewListener.onWebViewDoubleTap(fragment.webView);
        }
        return true;
    }
}
