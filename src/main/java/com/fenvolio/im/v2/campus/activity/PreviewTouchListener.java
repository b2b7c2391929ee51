/*
 * While PreviewActivity is collapsed, turns taps on the chapter strip into steps between chapters;
 * in any other state every touch is consumed. On down the touch x and y are stored, and on up a
 * tap near the left edge moves to the previous chapter while one near the right edge moves to the
 * next.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {


    final PreviewActivity activity;

    PreviewTouchListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.animationState == activity.STATE_COLLAPSE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // spareOffset and spareIndex hold the down x and y, which the up branch
                    // measures against.
                    activity.spareOffset = (int) event.getX();
                    activity.spareIndex = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    int currentX = (int) event.getX();
                    int currentY = (int) event.getY();
                    // a tap: the finger barely moved between down and up
                    if ((int) Math.sqrt((currentX - activity.spareOffset) * (currentX - activity.spareOffset)
                            + (currentY - activity.spareIndex) * (currentY - activity.spareIndex)) < 2) {
                        // With an item width of 200 and a centerOffset of 50, a tap at x 120
                        // (below 150) steps back, x 400 (above 350) steps forward, and x 200 does
                        // neither and falls through to return false.
                        if (activity.spareOffset < activity.chapterAdapter.getDefaultItemWidth() - activity.centerOffset) {
                            if (activity.chapterLayoutManager.findFirstVisibleItemPosition() > 0) {
                                activity.moveToChapter(activity.chapterLayoutManager.findFirstVisibleItemPosition() - 1);
                            }
                            // A left tap is consumed even on the first item, where there is no
                            // earlier chapter; a right tap that is not allowed to step is not
                            // consumed.
                            return true;
                        } else if (activity.spareOffset > (activity.chapterAdapter.getDefaultItemWidth()) * 2 - activity.centerOffset) {
                            // A forward step is allowed only while the first visible position is
                            // below chapterList.size() - 3; with 10 chapters, positions 0 to 6 may
                            // step, up to 7 at most.
                            if (activity.chapterLayoutManager.findFirstVisibleItemPosition() < activity.chapterList.size() - 3) {
                                activity.moveToChapter(activity.chapterLayoutManager.findFirstVisibleItemPosition() + 1);
                                return true;
                            }
                        }
                    }
                    break;
            }
        } else {
            // Consuming touches outside the collapsed state keeps the view from receiving them, so
            // the strip does not react.
            return true;
        }
        return false;
    }
}
