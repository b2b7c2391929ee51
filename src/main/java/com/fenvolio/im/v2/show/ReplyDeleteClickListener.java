/*
 * Popup action that opens the fragment's reply dialog for the stored reply, then dismisses the
 * popup that offered the action.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyDeleteClickListener implements View.OnClickListener{
    ReplyData reply;
    CampusShowPagerFragment fragment;
    ReplyDeleteClickListener(CampusShowPagerFragment fragment,ReplyData reply) {
        this.fragment=fragment;
        this.reply=reply;
    }

    @Override
    public void onClick(View v) {
        fragment.showReplyDialog(reply);
        fragment.popup.dismiss();
    }
}
