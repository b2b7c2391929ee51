/*
 * Click handler for an image that is still loading; it only shows the img_is_loading toast and
 * leaves the view unchanged.
 */
package com.fenvolio.im.frame.chat;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * 在图片加载时的点击监听器
 *
 */
class ImageLoadingClickListener implements View.OnClickListener {
    final SuperChatActivity chatActivity;

    ImageLoadingClickListener(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils2.showShortToastResource(this.chatActivity.getSelf(), R.string.img_is_loading);
    }
}
