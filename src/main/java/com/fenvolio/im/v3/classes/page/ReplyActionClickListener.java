/*
 * Opens the reply input for the chosen reply on the class show page and closes the action popup.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyActionClickListener implements View.OnClickListener {
    final ClassShowFragment fragment;
    final ReplyData reply;
    ReplyActionClickListener(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.showReplyInput(reply);
        fragment.popupWindow.dismiss();
    }
}
