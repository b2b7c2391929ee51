/*
 * Long-pressing a chat item reveals the save-image button; returning true consumes the press, so
 * no click follows it.
 */
package com.fenvolio.im.frame.chat;

import android.view.View;

/**
 * 长按显示保存图片按钮
 *
 */
class ChatItemLongClickListener implements View.OnLongClickListener{
    final SuperChatActivity chatActivity;

    ChatItemLongClickListener(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        chatActivity.saveImageButton.setVisibility(View.VISIBLE);
        return true;
    }
}
