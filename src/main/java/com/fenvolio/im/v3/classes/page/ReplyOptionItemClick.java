/*
 * Hands the show captured when the popup was built to replyToShow, then dismisses the fragment's
 * shared popupWindow, so the popup closes as the input opens.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * The popup's reply option: opens the input panel for a reply to the show and closes the popup.
 */
class ReplyOptionItemClick implements View.OnClickListener {
    final PersonShowFragment fragment;
    final ReplyData reply;

    ReplyOptionItemClick(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.replyToShow(reply);
        fragment.popupWindow.dismiss();
    }
}
