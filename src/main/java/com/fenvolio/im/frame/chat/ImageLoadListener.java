/*
 * Image-loader callback bound to one message. When the image finishes loading, it points the save
 * button at a SaveCachedImageClickListener, which reads this object's message and activity to copy
 * the cached file.
 */
package com.fenvolio.im.frame.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 图片加载监听器，加载完成后设置保存图片按钮的点击事件
 *
 */
class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final SuperChatActivity chatActivity;
    final ImMessage message;

    ImageLoadListener(SuperChatActivity activity,ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    /**
     * Failed or cancelled loads do nothing, which leaves the save button's previous click listener
     * in place.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        chatActivity.saveImageButton.setOnClickListener(new SaveCachedImageClickListener(this));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
