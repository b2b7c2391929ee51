/*
 * Touch listener that feeds every touch on the WebView to a gesture detector, so double taps are
 * detected.
 */
package com.fenvolio.im.v3.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
    WebTouchListener(WebViewFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.detector = gestureDetector;
    }

    final WebViewFragment fragment;
    final GestureDetector detector;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // When the detector reports the event handled, as on the second tap of a double tap,
        // returning true keeps that event from the WebView.
        return detector.onTouchEvent(motionEvent);
    }
}
