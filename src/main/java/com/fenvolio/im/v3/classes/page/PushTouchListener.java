/*
 * Touch listener on PushShowFragment that hides the face panel, shows the answer grid, records the
 * pointer position on down and move events, and logs it. It returns false so that the touched view
 * still handles the event as usual.
 */
package com.fenvolio.im.v3.classes.page;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PushTouchListener implements View.OnTouchListener {
    final PushShowFragment fragment;

    PushTouchListener(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.faceView.setVisibility(View.GONE);
        fragment.answerGridView.setVisibility(View.VISIBLE);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // View-relative getX and getY go into statusBarTop and caretY, and screen getRawX
                // and getRawY go into lineCount and rawY. Other actions, such as UP, keep the last
                // stored values.
                fragment.statusBarTop = (int) event.getX();
                fragment.caretY = (int) event.getY();
                fragment.lineCount = (int) event.getRawX();
                fragment.rawY = (int) event.getRawY();
                break;
        }
        Log.d("PushShowActivity", "(X,Y) - (" + fragment.statusBarTop + "," + fragment.caretY + ")");
        Log.d("PushShowActivity", "(raw_X,raw_Y) - (" + fragment.lineCount + "," + fragment.rawY + ")");
        return false;
    }
}
