/*
 * Closes the full-size image preview. It clears the bitmap, hides the view and hides the save
 * button, so no save option stays visible without an image.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

class ClearImagePreviewClickListener implements View.OnClickListener {
    final SuperChatFragment fragment;

    ClearImagePreviewClickListener(SuperChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bigImageView.setImageBitmap(null);
        fragment.bigImageView.setVisibility(View.GONE);

        // 隐藏保存按钮
        fragment.saveImageButton.setVisibility(View.GONE);
    }
}
