/*
 * The body is identical to PersonPriseClickListener: both pass the captured show to onPraiseClick,
 * so whether the praise is added or removed is decided inside that method.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * The popup's "cancel" option on a show the user has praised: takes the praise back and closes
 * the popup.
 */
class UnpriseClickListener implements View.OnClickListener {
    final PersonShowFragment fragment;
    final ReplyData reply;

    UnpriseClickListener(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.onPraiseClick(reply);
        fragment.popupWindow.dismiss();
    }
}
