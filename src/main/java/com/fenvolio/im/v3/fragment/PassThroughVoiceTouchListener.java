/*
 * Touch listener that returns false for every event, so the view it is set on still handles each
 * touch itself.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

class PassThroughVoiceTouchListener implements View.OnTouchListener {
    final NormalTaskVoiceFragment fragment;

    PassThroughVoiceTouchListener(NormalTaskVoiceFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
