/*
 * Sends a tap on a reply's avatar to the adapter's listener as the replying user's id. The adapter
 * creates one of these per bind, so the id matches the reply the row currently shows.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyAvatarClickListener implements View.OnClickListener {

    final SecondaryReplyAdapter outer;
    final SecondaryReplyData reply;

    ReplyAvatarClickListener(SecondaryReplyAdapter o,SecondaryReplyData r) {
        outer = o;
        reply = r;
    }

    @Override
    public void onClick(View v) {
        outer.listener.onUserClick(reply.getUserInfo().getUserId());
    }

}
