package com.fenvolio.im.frame.chat;

/**
 * Runnable that scrolls the chat list to its end by selecting the position equal to the adapter's
 * item count.
 */
class ScrollToBottomTask implements Runnable {
    final SuperChatActivity activity;

    ScrollToBottomTask(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.chatList.setSelection(activity.chatAdapter.getCount());
    }
}
