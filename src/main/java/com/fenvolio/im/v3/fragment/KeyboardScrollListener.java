/*
 * Watches layout passes of a chat fragment. When the gap between the root view height and the
 * message list height changes, passes 100 pixels and the list is near its end, it jumps to the
 * last message.
 */
package com.fenvolio.im.v3.fragment;

import android.view.ViewTreeObserver;

class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final SuperChatFragment fragment;
    private int lastKeyboardHeight;

    KeyboardScrollListener(SuperChatFragment fragment)
    {
        this.fragment = fragment;
        lastKeyboardHeight = 0;
    }

    @Override
    public void onGlobalLayout()
    {
        // height taken from the root view, i.e. roughly the soft keyboard height
        final int keyboardHeight = fragment.messageList.getRootView()
                .getHeight()
                - fragment.messageList.getHeight();
        // Equal heights return early, so repeated layout passes don't scroll again. Example: gap
        // 600, count 50, first visible 45 gives 5 < 8, so the list scrolls.
        if (lastKeyboardHeight == keyboardHeight)
        {
            return;
        }
        lastKeyboardHeight = keyboardHeight;
        if (keyboardHeight > 100
                && fragment.messageAdapter.getCount()
                        - fragment.messageList.getFirstVisiblePosition() < 8)
        {
            fragment.messageList.setSelection(fragment.messageAdapter.getCount());
        }
    }
}
