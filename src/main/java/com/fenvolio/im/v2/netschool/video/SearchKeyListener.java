package com.fenvolio.im.v2.netschool.video;

import android.view.KeyEvent;
import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * Starts a search when Enter is pressed in the search box.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchVideoLessonActivity activity;

    SearchKeyListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Keycode 66 is Enter and action 0 is key-down; anything else is passed on by returning
        // false.
        if (i != 66 || keyEvent.getAction() != 0) {
            return false;
        }
        String obj = this.activity.searchEdit.getText().toString();
        // An empty query shows the history list instead of searching, and the key is still
        // consumed.
        if (obj.length() == 0) {
            this.activity.loadHistory();
            this.activity.searchList.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.GONE);
            return true;
        }
        // Resets paging so the new query starts from the first page.
        this.activity.pageNo = 0;
        LoadingProgressHelper.startLoadingActivity(this.activity.requestPermissions());
        this.activity.search(obj);
        return true;
    }
}
