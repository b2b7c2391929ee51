package com.fenvolio.im.v2.netschool.video;

import android.view.KeyEvent;
import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Makes Enter in the search box act like the search button: empty text shows history, anything
 * else searches from the first page.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchVideoLessonActivity activity;

    SearchKeyListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Anything but an Enter key-down is passed on by returning false.
        if (keyCode != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        String query = this.activity.searchEdit.getText().toString();
        if (query.length() == 0) {
            this.activity.loadHistory();
            this.activity.searchList.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.GONE);
            // Returning true for both branches consumes the key, so the box gets no newline or any
            // other default handling.
            return true;
        }
        this.activity.pageNo = 0;
        LoadingProgressHelper.startLoadingActivity(this.activity.getActivity());
        this.activity.search(query);
        return true;
    }
}
