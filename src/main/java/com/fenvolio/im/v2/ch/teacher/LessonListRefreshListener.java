/*
 * Connects XListView's pull gestures to LessonActivity. Pull-to-refresh calls loadLessons(true),
 * and load-more calls loadFirstPage.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.view.xlist.XListView;

class LessonListRefreshListener implements XListView.OnXListViewListener {
    final LessonActivity activity;
    LessonListRefreshListener(LessonActivity a){this.activity=a;}
            @Override
            public void onRefresh() {
                activity.loadLessons(true);
            }

            @Override
            public void onLoadMore() {
                activity.loadFirstPage();
            }
}
