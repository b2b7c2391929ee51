/*
 * Connects the video search list to its parent screen. Pull-to-refresh does nothing, and load-more
 * asks the search screen to request more videos.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.view.xlist.XListView;

class RefreshLoadListener implements XListView.OnXListViewListener{
    final CreateTaskVideoSearch search;

    RefreshLoadListener(CreateTaskVideoSearch search)
    {
        this.search = search;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        search.requestVideos();
    }
}
