/*
 * Reports an avatar tap to the owning adapter's Callback with the ID of whoever the avatar shows:
 * the message's uid for sent messages and friend_id for received ones.
 */
package com.fenvolio.im.frame.picker;

import android.view.View;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class AvatarClickListener implements View.OnClickListener {
    final ImMessage message;
    final ChatAdapter adapter;

    AvatarClickListener(ChatAdapter adapter, ImMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (message.isSend) {
            this.adapter.callback.onAvatarClick(message.uid);
        } else {
            this.adapter.callback.onAvatarClick(message.friend_id);
        }
    }
}
