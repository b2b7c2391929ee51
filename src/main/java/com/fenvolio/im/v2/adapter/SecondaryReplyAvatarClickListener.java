/*
 * Avatar click handler that sends the bound reply author's user id to the adapter's callback, read
 * when the click happens.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class SecondaryReplyAvatarClickListener implements View.OnClickListener {
    final SecondaryReplyAdapter2 adapter;
    final SecondaryReplyData data;

    SecondaryReplyAvatarClickListener(SecondaryReplyAdapter2 adapter, SecondaryReplyData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onUserClick(data.getUserInfo().getUserId());
    }
}
