/*
 * Makes answerGrid visible on every touch event. On each press and move it stores the touch
 * coordinates in PushShowActivity fields and logs them.
 */
package com.fenvolio.im.v2.show;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TouchCoordinateListener implements View.OnTouchListener {
    final PushShowActivity activity;

    TouchCoordinateListener(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.answerGrid.setVisibility(View.VISIBLE);
        switch (event.getActionMasked()) {
            // Other actions keep the old values.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Local x, local y, raw x and raw y go into scrollOffset, curY, bottomOffset and
                // rawY in that order; the scroll runnables later lower rawY.
                this.activity.scrollOffset = (int) event.getX();
                this.activity.curY = (int) event.getY();
                this.activity.bottomOffset = (int) event.getRawX();
                this.activity.rawY = (int) event.getRawY();
                break;
        }
        Log.d("PushShowActivity", "(X,Y) - (" + this.activity.scrollOffset + "," + this.activity.curY + ")");
        Log.d("PushShowActivity", "(raw_X,raw_Y) - (" + this.activity.bottomOffset + "," + this.activity.rawY + ")");
        // Returning false leaves the event unconsumed, so the view still handles the touch.
        return false;
    }
}
