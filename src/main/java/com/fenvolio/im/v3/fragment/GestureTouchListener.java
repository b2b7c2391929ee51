/*
 * Forwards each touch on its view to the given GestureDetector and returns the detector's result,
 * so the view consumes an event only when the detector handles it.
 */
package com.fenvolio.im.v3.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    private final ObjectiveTaskFragment fragment;
    private final GestureDetector detector;

    GestureTouchListener(ObjectiveTaskFragment fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
