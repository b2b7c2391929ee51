/*
 * Copies a message's text content to the clipboard from the item popup, then confirms with a
 * toast.
 */
package com.fenvolio.im.frame.chat;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 复制监听器，用于将消息内部的文本内容复制到剪切板
 *
 */
class CopyTextClickListener implements View.OnClickListener {
    final SuperChatActivity chatActivity;
    final ImMessage message;

    CopyTextClickListener(SuperChatActivity activity, ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed before the copy, so it is closed even if the copy throws.
        chatActivity.popupWindow.dismiss();
        StringUtils.copyToClipboard(message.content, chatActivity.getApplicationContext());
        ToastUtils2.showShortToastResource(chatActivity.getSelf(), R.string.hint_copy_text);
    }
}
