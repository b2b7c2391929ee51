/*
 * Calls onPraiseClick, the same fragment method UnpriseClickListener calls, so the direction of
 * the praise is decided inside that method. The popup is dismissed only after that method returns.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * The popup's praise option on a show the user has not praised yet: praises it and closes the
 * popup.
 */
class PersonPriseClickListener implements View.OnClickListener {
    final PersonShowFragment fragment;
    final ReplyData reply;

    PersonPriseClickListener(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        fragment.onPraiseClick(reply);
        fragment.popupWindow.dismiss();
    }
}
