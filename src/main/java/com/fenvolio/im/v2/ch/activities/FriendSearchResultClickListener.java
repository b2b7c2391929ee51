/*
 * Handles taps on the friend-search history list: a normal row searches its text again, and the
 * clear row deletes history.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.database2.HistoryRecordStore;
import com.fenvolio.im.frame.util.Logger;

class FriendSearchResultClickListener implements AdapterView.OnItemClickListener {
    final FriendSearchActivity activity;

    FriendSearchResultClickListener(FriendSearchActivity friendSearchActivity) {
        this.activity = friendSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = activity.historyAdapter.getHistoryList().get(position);
        Logger.warn("AAAA " + position + " " + text);

        // The clear row is recognised by AddFriendActivity's tag constant, so both search screens
        // share one marker value.
        if (!text.equals(AddFriendActivity.clearHistoryTag)) {
            activity.searchUsers(text);
        } else {
            // Deletes type 1 records, the same type the add-friend screen clears, then redraws the
            // history.
            HistoryRecordStore.getInstance(activity.getApplicationContext()).deleteByType(1);
            activity.showHistory();
        }
    }
}
