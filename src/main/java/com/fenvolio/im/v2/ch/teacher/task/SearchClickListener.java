/*
 * Reads the search text on click. Empty text hides both the result grid and the empty view instead
 * of searching; any other text, including spaces only, is passed to search.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
    final CreateTaskVideoSearch search;
    SearchClickListener(CreateTaskVideoSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        String keyWord = search.searchInput.getText().toString();
        if (keyWord.length() == 0) {
            search.gridView.setVisibility(View.GONE);
            search.emptyView.setVisibility(View.GONE);
        } else {
            search.search(keyWord);
        }
    }
}
