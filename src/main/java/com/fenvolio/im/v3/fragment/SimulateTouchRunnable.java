/*
 * Lets code end a press on EditAnswerFragment's record button without a real touch, reaching the
 * button through the owning EditAnswerRecordTouchListener.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;

class SimulateTouchRunnable implements Runnable {
    final EditAnswerRecordTouchListener owner;

    SimulateTouchRunnable(EditAnswerRecordTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Releases the record button as if the finger had been lifted
        MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(),
                MotionEvent.ACTION_UP, owner.fragment.recordButton.getLeft() + 5,
                owner.fragment.recordButton.getTop() + 5, 0);
        // The event sits 5 px right of and below the button's left and top; both of its times come
        // from the wall clock, and its meta state is 0.
        owner.fragment.recordButton.dispatchTouchEvent(upEvent);
    }
}
