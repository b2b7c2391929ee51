/*
 * Popup action that starts a reply to the given reply through OneShowFragment.replyToShow and then
 * closes the popup.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ShowActionClickListener implements View.OnClickListener {
    final OneShowFragment fragment;
    final ReplyData reply;

    ShowActionClickListener(OneShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.replyToShow(reply);
        fragment.popupWindow.dismiss();
    }
}
