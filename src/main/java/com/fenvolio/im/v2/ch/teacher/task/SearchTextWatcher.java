/*
 * Keeps the search screen in step with the input text: any text shows the clear button, while an
 * emptied field hides it together with the result grid and the empty view.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final CreateTaskVideoSearch search;

    SearchTextWatcher(CreateTaskVideoSearch search) {
        this.search = search;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        int length = s.length();

        // Only an empty field hides the results; this watcher never shows the grid again, and the
        // before and after hooks do nothing.
        if (length == 0) {
            search.clearButton.setVisibility(View.GONE);
            search.gridView.setVisibility(View.GONE);
            search.emptyView.setVisibility(View.GONE);
        } else {
            search.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
