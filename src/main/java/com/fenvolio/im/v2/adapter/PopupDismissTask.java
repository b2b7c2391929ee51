/*
 * Runnable that dismisses the popup window passed in whenever it is run, so the dismissal can be
 * scheduled for later.
 */
package com.fenvolio.im.v2.adapter;

import android.widget.PopupWindow;

class PopupDismissTask implements Runnable {
    final ReplyListAdapter adapter;
    final PopupWindow window;

    PopupDismissTask(ReplyListAdapter replyListAdapter, PopupWindow popupWindow) {
        this.adapter = replyListAdapter;
        this.window = popupWindow;
    }

    @Override
    public void run() {
        window.dismiss();
    }
}
