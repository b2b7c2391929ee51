package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Runs a search for the text in the search box when the search button is clicked. Empty text goes
 * back to the history view instead of sending a request.
 */
class SearchClickListener implements View.OnClickListener {
    final SearchVideoLessonActivity activity;

    SearchClickListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void onClick(View view) {
        String query = this.activity.searchEdit.getText().toString();
        if (query.length() == 0) {
            this.activity.loadHistory();
            this.activity.searchList.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.GONE);
            return;
        }
        // A new query starts at page 0; SearchRefreshListener relies on pageNo carrying on from
        // here when it loads more.
        this.activity.pageNo = 0;
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        this.activity.search(query);
    }
}
