package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

/**
 * Opens the nickname editor for the contact on this screen, passing its jid in the tag_jid extra.
 */
class NickClickListener implements View.OnClickListener {

    final PersonalMoreActivity activity;

    NickClickListener(final PersonalMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), EditNickActivity.class);
        intent.putExtra("tag_jid", activity.contactJid);
        activity.startActivity(intent);
    }
}
