/*
 * Opens PersonalMoreActivity from the personal-info screen, passing the shown user's jid as the
 * "tag_jid" extra.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.mine.PersonalMoreActivity;

class PersonalMoreClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalMoreClickListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), PersonalMoreActivity.class);
        // The receiving screen reads this key, so the two names must match.
        intent.putExtra("tag_jid", activity.jid);
        activity.startActivity(intent);
    }
}
