/*
 * Turns a short tap near either side of the statistics list into moving the selection one item.
 * The press position is stored on the activity. On release, its distance from the press decides
 * whether the touch counts as a tap.
 */
package com.fenvolio.im.v2.campus.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/*
 负责处理监听用户的触摸
 **/
class StatisticsSwipeTouchListener implements View.OnTouchListener {

    final PreviewStatisticsActivity activity;

    StatisticsSwipeTouchListener(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activity.touchX = (int) motionEvent.getX();
                activity.touchY = (int) motionEvent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                int posX = (int) motionEvent.getX();
                int posY = (int) motionEvent.getY();
                // Example: a press at (100, 200) released at (103, 204) gives a distance of 5.
                int touchDistance = (int) Math.sqrt(Math.pow(posX - activity.touchX, 2) + Math.pow(posY - activity.touchY, 2));
                // Only touches that moved less than hintMargin count, and longer moves are left to
                // scrolling.
                if (touchDistance < activity.hintMargin) {
                    // The press position decides the side. Example: with halfWidth 540 and
                    // quarterLen 100, x below 440 selects the previous item and x above 980 the
                    // next.
                    if (activity.touchX < activity.halfWidth - activity.quarterLen) {
                        activity.selectItem(activity.layoutManager.findFirstVisibleItemPosition() - 1);

                        // Consuming the tap stops the list from handling it as well.
                        return true;
                    } else if (activity.touchX > activity.halfWidth * 2 - activity.quarterLen) {
                        activity.selectItem(activity.layoutManager.findFirstVisibleItemPosition() + 1);
                        return true;
                    }
                }
                break;
            }
        }
        // Moves, taps in the middle and longer drags are not consumed.
        return false;
    }

}
