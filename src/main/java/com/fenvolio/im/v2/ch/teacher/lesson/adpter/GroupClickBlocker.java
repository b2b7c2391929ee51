/*
 * Group click listener for each nested section list; it returns true, so the list itself never
 * expands or collapses a section on a row tap.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 二级列表组点击事件
 */

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener{

    final ChapterAdapter adapter;

    GroupClickBlocker(ChapterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //消费点击，列表不自动展开或折叠
        return true;
    }
}
