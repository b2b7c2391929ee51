/*
 * Gesture listener that, on a double tap, passes the web fragment's WebView to the fragment's
 * callback.
 */
package com.fenvolio.im.v3.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    DoubleTapListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    final WebViewFragment fragment;

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The callback is optional. Without one, the double tap is still reported as handled.
        if (fragment.callback != null) {
            fragment.callback.onReady(fragment.webView);
        }
        // Returning true marks the double-tap as consumed.
        return true;
    }

}
