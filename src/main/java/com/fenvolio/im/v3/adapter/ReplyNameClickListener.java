/*
 * Sends a tap on a reply's user name to the adapter's listener as that user's id. The adapter
 * creates one of these per bind, so the id matches the reply the row currently shows.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyNameClickListener implements View.OnClickListener {

    final SecondaryReplyAdapter outer;
    final SecondaryReplyData reply;

    ReplyNameClickListener(SecondaryReplyAdapter o,SecondaryReplyData r) {
        outer = o;
        reply = r;
    }

    @Override
    public void onClick(View v) {
        outer.listener.onUserClick(reply.getUserInfo().getUserId());
    }

}
