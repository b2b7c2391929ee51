package com.fenvolio.im.v3.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * Image load listener whose only action is enabling image save once loading completes.
 */
class ChatImageLoadListener implements d.j.a.b.f.a_2 {
    final SuperChatFragment fragment;
    final ImMessage message;

    ChatImageLoadListener(SuperChatFragment fragment, ImMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void b(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri,
                              View view,
                              d.j.a.b.a.b_2 failReason) {

    }

    @Override
    public void a(String imageUri,
                                 View view,
                                 Bitmap loadedImage) {
        // Save is wired only after the bitmap arrives, so the cached file exists when tapped.
        fragment.saveImageButton.setOnClickListener(
                new SaveCachedImageClickListener(this));
    }
}
