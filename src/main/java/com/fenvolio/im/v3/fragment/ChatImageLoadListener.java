/*
 * Image-loading callback tied to one chat message. Its start, cancel and failure hooks do nothing,
 * and only a completed load binds the fragment's save button to a SaveCachedImageClickListener,
 * which copies this message's cached big image.
 */
package com.fenvolio.im.v3.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class ChatImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final SuperChatFragment fragment;
    final ImMessage message;

    ChatImageLoadListener(SuperChatFragment fragment, ImMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri,
                              View view,
                              com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri,
                                 View view,
                                 Bitmap loadedImage) {
        // Because the binding happens only on completion, a failed or cancelled load leaves the
        // save button with whatever listener it had before.
        fragment.saveImageButton.setOnClickListener(
                new SaveCachedImageClickListener(this));
    }
}
