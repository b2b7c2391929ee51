/*
 * On a click, deletes stored search records of type 1, empties the in-memory list, refreshes the
 * adapter and shows the no-history text.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.fenvolio.im.R;

class ResetHistoryClickListener implements View.OnClickListener {
    final PodcastSearchActivity activity;

    ResetHistoryClickListener(PodcastSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchManager.getService().deleteByType(1);
        activity.historyRecords.clear();
        // The same list object, now empty, is rebound and notified so the view redraws with no
        // rows.
        activity.historyAdapter.setItems(activity.historyRecords);
        activity.historyAdapter.notifyDataSetChanged();
        activity.clearHistoryView.setText(activity.getString(R.string.podcast_search_non_history));
    }
}
