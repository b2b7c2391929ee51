package com.fenvolio.im.v2.netschool.video;

import android.view.View;

/**
 * Shows the clear button on focus only when the box already has text, and hides it whenever focus
 * leaves.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchVideoLessonActivity activity;

    SearchFocusListener(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            if (this.activity.searchEdit.getText().length() != 0) {
                this.activity.delView.setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.delView.setVisibility(View.GONE);
        }
    }
}
