/*
 * Handles taps on the add-friend history list, where each row is a past search term plus one
 * special clear entry.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.database2.HistoryRecordStore;

class AddFriendResultClickListener implements AdapterView.OnItemClickListener {
    final AddFriendActivity activity;

    AddFriendResultClickListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String key = activity.historyAdapter.getHistoryList().get(position);

        // A row equal to AddFriendActivity.clearHistoryTag clears history; any other row is
        // searched again with the same text.
        if (!key.equals(AddFriendActivity.clearHistoryTag)) {
            activity.performSearch(key);
        } else {
            // Deletes every history record of type 1, then reloads so the list shows the emptied
            // store.
            HistoryRecordStore.getInstance(activity.getApplicationContext()).deleteByType(1);
            activity.loadSearchHistory();
        }
    }
}
