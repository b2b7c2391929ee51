/*
 * Runs the same search as SearchClickListener when Enter is pressed in the search field. Empty
 * input hides the result grid and empty view instead.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final CreateTaskVideoSearch search;
    SearchKeyListener(CreateTaskVideoSearch search)
    {
        this.search = search;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled, so its key-up cannot start a second search. Other
        // keys return false so typing still reaches the field.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            String keyWord = search.searchInput.getText().toString();
            if (keyWord.length() == 0) {
                search.gridView.setVisibility(View.GONE);
                search.emptyView.setVisibility(View.GONE);
            } else {
                search.search(keyWord);
            }
            return true;
        }
        return false;
    }
}
