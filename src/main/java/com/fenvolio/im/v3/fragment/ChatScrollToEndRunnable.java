/*
 * When run, moves the chat message list to its end by selecting the position equal to the
 * adapter's current item count.
 */
package com.fenvolio.im.v3.fragment;

class ChatScrollToEndRunnable implements Runnable {
    final SuperChatFragment fragment;
    ChatScrollToEndRunnable(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void run() {
        fragment.messageList.setSelection(fragment.messageAdapter.getCount());
    }
}
