/*
 * Swallows every touch on the view it is set on: because it returns true, the view's own
 * onTouchEvent never runs, so the user cannot interact with that view directly.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final NormalTaskVoiceFragment fragment;

    ConsumeTouchListener(NormalTaskVoiceFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
