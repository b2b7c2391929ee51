package com.fenvolio.im.frame.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 图片加载监听器，加载完成后设置保存图片按钮的点击事件
 *
 */
class ImageLoadListener implements d.j.a.b.f.a_2 {
    final SuperChatActivity chatActivity;
    final ImMessage message;

    ImageLoadListener(SuperChatActivity activity,ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, d.j.a.b.a.b_2 failReason) {

    }

    /**
     * Saving of a received image becomes possible only once loading has finished; until then the
     * button keeps its old listener.
     */
    @Override
    public void a(String s, View view, Bitmap bitmap) {
        chatActivity.saveImageButton.setOnClickListener(new SaveCachedImageClickListener(this));
    }

    @Override
    public void b(String s, View view) {

    }
}
