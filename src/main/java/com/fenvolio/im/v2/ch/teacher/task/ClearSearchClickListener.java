/*
 * Click handler that resets the video search screen: it empties the search input, hides the result
 * grid and the empty view, and turns off pull-to-load-more.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final CreateTaskVideoSearch search;

    ClearSearchClickListener(CreateTaskVideoSearch search) {
        this.search = search;
    }

    public void onClick(View v)
    {
        search.searchInput.setText("");
        search.gridView.setVisibility(View.GONE);
        search.emptyView.setVisibility(View.GONE);
        search.listView.setPullLoadEnable(false);
    }
}
