/*
 * Scrolls the chat list to its end on a layout pass when the keyboard appears while the user is
 * already near the bottom.
 */
package com.fenvolio.im.frame.chat;

import android.view.ViewTreeObserver;

/**
 * 到底时键盘监听器，自动滑动到底部
 */
class ChatKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private int lastKeyboardHeight;
    final SuperChatActivity chatActivity;

    ChatKeyboardListener(SuperChatActivity activity) {
        this.chatActivity = activity;
        lastKeyboardHeight = 0;
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = this.chatActivity.chatList.getRootView().getHeight();
        int listHeight = this.chatActivity.chatList.getHeight();

        // Root height minus list height; any value above 100 pixels is taken as the keyboard being
        // open.
        int current = rootHeight - listHeight;

        // An unchanged height returns early, so repeated layout passes don't scroll again.
        if (lastKeyboardHeight == current) return;

        lastKeyboardHeight = current;

        // Example: 40 items with the first visible at 35 gives 5 < 8, so the selection jumps to
        // index 40, past the last item, which lands the list at the bottom.
        if (lastKeyboardHeight > 100 && this.chatActivity.chatAdapter.getCount() - this.chatActivity.chatList.getFirstVisiblePosition() < 8) {
            this.chatActivity.chatList.setSelection(this.chatActivity.chatAdapter.getCount());
        }

    }
}
