/*
 * Starts an add-friend search from the search button, or returns to the history view when the box
 * is empty.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class AddFriendSearchClickListener implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendSearchClickListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void onClick(View v) {
        String key = activity.searchEdit.getText().toString();
        // An empty box restores the history and hides results, the same steps as the clear and
        // Enter handlers.
        if (key.length() == 0) {
            activity.loadSearchHistory();
            activity.searchList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.performSearch(key);
        }
    }
}
