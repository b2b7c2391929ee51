/*
 * Turns a tap on a search result row into a launch of PersonalInfoActivity, passing the tapped
 * item's user id under PersonalInfoActivity.tagJid.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A found user opens the profile screen, where the user can be added as a friend.
 */
class AddFriendUserClickListener implements AdapterView.OnItemClickListener {
    final AddFriendActivity activity;

    AddFriendUserClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getActivity(), PersonalInfoActivity.class);
        // position indexes resultAdapter's items directly, so the adapter's list must match the
        // rows on screen or the wrong user is opened.
        intent.putExtra(PersonalInfoActivity.tagJid,
                activity.resultAdapter.getItems().get(position).getUserData().getUserId());
        activity.startActivity(intent);
    }
}
