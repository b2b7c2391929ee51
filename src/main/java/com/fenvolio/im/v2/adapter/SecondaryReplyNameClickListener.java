/*
 * Name click handler that sends the bound reply author's user id to the adapter's callback, just
 * as the avatar handler does.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class SecondaryReplyNameClickListener implements View.OnClickListener {
    final SecondaryReplyAdapter2 adapter;
    final SecondaryReplyData data;

    SecondaryReplyNameClickListener(SecondaryReplyAdapter2 adapter, SecondaryReplyData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onUserClick(data.getUserInfo().getUserId());
    }
}
