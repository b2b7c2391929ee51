/*
 * On click, shows its own fixed short toast through the feed adapter's context; no other action
 * follows.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;

class FeedStubClickListener2 implements View.OnClickListener {
    final DynamicAdapter feed;

    FeedStubClickListener2(DynamicAdapter feed) {
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        ToastUtils2.showShortToast(feed.context, "评论接口还未调试");
    }
}
