/*
 * On a tap, passes the user id of the secondary reply's author to the listener held by the
 * secondary reply adapter this object was given.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class UserClickListener implements View.OnClickListener {
    final SecondaryReplyAdapter adapter;
    final SecondaryReplyData reply;

    UserClickListener(SecondaryReplyAdapter ma, SecondaryReplyData data) {
        adapter = ma;
        reply = data;
    }

    @Override
    public void onClick(View view) {
        SecondaryReplyAdapter secondaryReplyAdapter = adapter;
        secondaryReplyAdapter.listener.onUserClick(reply.getUserInfo().getUserId());
    }
}
