/*
 * Posted with a delay, it dismisses the popup only when the activity is not finishing and the
 * popup is still showing. A popup that is already closed, or one whose activity is on its way out,
 * is left alone.
 */
package com.fenvolio.im.frame.game;

import android.widget.PopupWindow;

/**
 * Closes a player's popup a moment after it showed.
 */
class DismissPopupRunnable implements Runnable {
    final GameActivity activity;
    final PopupWindow popupWindow;

    DismissPopupRunnable(GameActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
