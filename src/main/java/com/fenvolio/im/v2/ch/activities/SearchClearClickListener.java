/*
 * Clearing the search empties the field, shows the search history again, and hides both the result
 * list and the empty-result view.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    SearchClearClickListener(FriendSearchActivity activity) {
        this.activity = activity;
    }

    final FriendSearchActivity activity;

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.showHistory();
        activity.searchList.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
    }
}
