/*
 * Connects the task list's pull-to-refresh and load-more gestures to the activity's loadTasks.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import com.fenvolio.im.frame.view.xlist.XListView;

final class TaskListRefreshListener implements XListView.OnXListViewListener {
        private final LessonTaskActivity activity;

        TaskListRefreshListener(LessonTaskActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            // Resetting pageIndex to 0 makes the next reply count as page 1 in LoadTasksCallback,
            // so it replaces the list instead of appending to it.
            this.activity.pageIndex = 0;
            this.activity.loadTasks();
        }

        @Override
        public void onLoadMore() {
            // Load-more leaves pageIndex as LoadTasksCallback last set it, so the next page is
            // requested.
            this.activity.loadTasks();
        }
    }
