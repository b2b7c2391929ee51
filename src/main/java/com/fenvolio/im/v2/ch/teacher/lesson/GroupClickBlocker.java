/*
 * Group click listener for the standard-lesson expandable list. It consumes every group tap by
 * returning true, so tapping a group never expands or collapses it.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final LessonCreateActivity activity;

    GroupClickBlocker(LessonCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
