/*
 * Closes the full-size image preview by dropping its bitmap, hiding the view and hiding the save
 * button that was shown with it.
 */
package com.fenvolio.im.frame.chat;

import android.view.View;

/**
 * 在图片预览界面的点击监听器
 *
 */
class ClearPreviewClickListener implements View.OnClickListener {
    final SuperChatActivity chatActivity;

    ClearPreviewClickListener(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View view) {
        chatActivity.bigImageView.setImageBitmap(null);
        chatActivity.bigImageView.setVisibility(View.GONE);
        chatActivity.saveImageButton.setVisibility(View.GONE);
    }
}
