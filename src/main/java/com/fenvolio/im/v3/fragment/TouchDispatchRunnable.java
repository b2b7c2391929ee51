/*
 * Builds an ACTION_UP MotionEvent and dispatches it to the fragment's recordButton, which ends a
 * press on that button from code when this runnable runs.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;

class TouchDispatchRunnable implements Runnable {
    final VoiceRecordTouchListener owner;

    TouchDispatchRunnable(VoiceRecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A new event is obtained on each run, with the down time and event time both set to the
        // current time and meta state 0.
        owner.fragment.recordButton.dispatchTouchEvent(
                MotionEvent.obtain(
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        MotionEvent.ACTION_UP,
                        owner.fragment.recordButton.getLeft() + 5,
                        owner.fragment.recordButton.getTop() + 5,
                        0));
    }
}
