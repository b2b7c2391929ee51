/*
 * Shows the clear button when the search input gains focus and already holds text. It always hides
 * the button when focus is lost.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final CreateTaskVideoSearch search;

    SearchFocusListener(CreateTaskVideoSearch search) {
        this.search = search;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (search.searchInput.getText().length() != 0) {
                search.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            search.clearButton.setVisibility(View.GONE);
        }
    }
}
