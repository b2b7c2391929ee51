/*
 * Resets the add-friend search box when its clear control is tapped, bringing back the search
 * history and hiding both the result list and the empty view.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class AddFriendClearListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendClearListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.loadSearchHistory();
        activity.searchList.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
    }
}
