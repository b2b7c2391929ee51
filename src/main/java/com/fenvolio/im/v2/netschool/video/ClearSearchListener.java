/*
 * Clears the search box and goes back to the history view, hiding both the result list and the
 * empty view.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final SearchVideoLessonActivity activity;

    ClearSearchListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void onClick(View view) {
        // Setting empty text also fires SearchTextWatcher, which shows the history view as well.
        this.activity.searchEdit.setText("");
        this.activity.loadHistory();
        this.activity.searchList.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.GONE);
    }
}
