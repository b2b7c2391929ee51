package com.fenvolio.im.v2.netschool.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the clear button and the view mode in step with the search box text. Emptying the box
 * hides the button and returns to the history view; any other text shows the button.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchVideoLessonActivity activity;

    SearchTextWatcher(SearchVideoLessonActivity searchVideoLessonActivity) {
        this.activity = searchVideoLessonActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs on every edit, including the setText("") in ClearSearchListener, so clearing
        // programmatically also resets the view.
        if (charSequence.length() == 0) {
            this.activity.delView.setVisibility(View.GONE);
            this.activity.loadHistory();
            this.activity.searchList.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.GONE);
            return;
        }
        this.activity.delView.setVisibility(View.VISIBLE);
    }
}
