/*
 * Runs a search again from a tapped history row: it records the keyword as lastKeyword, shows it
 * in the search field and calls searchNewKeyword with it. The position indexes historyRecords
 * directly, so the rows shown must come from that same list.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.db.SearchColumns;

class PodcastSearchItemClickListener implements AdapterView.OnItemClickListener {

    final PodcastSearchActivity activity;

    PodcastSearchItemClickListener(PodcastSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 点击历史记录，进行搜索
         */
        SearchColumns search = activity.historyRecords.get(position);
        // Null rows are skipped and the tap does nothing.
        if (search != null) {
            activity.lastKeyword = search.getKeyword();
            activity.searchEdit.setText(activity.lastKeyword);
            activity.searchNewKeyword(activity.activity, search.getKeyword());
        }
    }
}
