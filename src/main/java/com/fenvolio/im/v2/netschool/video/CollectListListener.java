/*
 * Connects the collect list's pull gestures to VideoCollectActivity: a refresh sets pageNo to 0 so
 * the increment in loadCollects requests page 1, while load-more just requests the next page.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.frame.view.xlist.XListView;

class CollectListListener implements XListView.OnXListViewListener{

    final VideoCollectActivity activity;

    CollectListListener(VideoCollectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 0;
        activity.loadCollects();
    }

    @Override
    public void onLoadMore() {
        activity.loadCollects();
    }
}
