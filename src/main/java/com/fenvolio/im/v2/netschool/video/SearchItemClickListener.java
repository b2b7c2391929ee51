package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.database2.HistoryRecordStore;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Handles taps on the history list. A normal entry searches again for that text from the first
 * page. The special clearHistoryTag row deletes the stored history records of type 2 and reloads
 * the list, which then shows what is left.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchVideoLessonActivity activity;

    SearchItemClickListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the adapter's history list directly, so the clear row must be one
        // of its entries for the tag check to work.
        String str = this.activity.historyAdapter.getHistoryList().get(i);
        if (!str.equals(SearchVideoLessonActivity.clearHistoryTag)) {
            this.activity.pageNo = 0;
            this.activity.search(str);
            LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
            return;
        }
        HistoryRecordStore.getInstance(this.activity.getApplicationContext()).deleteByType(2);
        this.activity.loadHistory();
    }
}
