/*
 * Reacts to each edit of the podcast search field. The delete button shows only when the trimmed
 * text is non-empty; the search layout is always shown and the history is always refreshed and
 * refiltered.
 */
package com.fenvolio.im.v2.campus.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PodcastSearchTextWatcher implements TextWatcher {
    final PodcastSearchActivity activity;

    PodcastSearchTextWatcher(PodcastSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text such as "  " counts as empty here and also hides the network error,
        // but filterHistory still receives the untrimmed string.
        if (s.toString().trim().length() == 0) {
            activity.setNetErrorVisible(false);
            activity.deleteView.setVisibility(View.GONE);
        } else {
            activity.deleteView.setVisibility(View.VISIBLE);
        }

        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.refreshHistoryView();
        activity.filterHistory(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
