/*
 * Hides the keyboard on any touch of the bound view and returns false, so the touch is not
 * consumed and the view's normal handling still runs.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {

    final ChoiceSchoolActivity activity;

    TouchHideListener(ChoiceSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideKeyboard();
        return false;
    }
}
