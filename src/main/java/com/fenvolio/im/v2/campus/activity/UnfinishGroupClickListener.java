/*
 * Group click listener that returns true for every group, which consumes the click, so tapping a
 * group header never collapses or expands it.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.ExpandableListView;

class UnfinishGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TopicUnfinishTaskListActivity activity;

    UnfinishGroupClickListener(TopicUnfinishTaskListActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
        return true;
    }
}
