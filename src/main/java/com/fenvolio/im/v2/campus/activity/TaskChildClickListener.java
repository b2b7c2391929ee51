/*
 * Opens the tapped task through TaskLauncher2, taking it from the activity's topics list by group
 * and child position.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenvolio.im.device.TaskLauncher2;

class TaskChildClickListener implements ExpandableListView.OnChildClickListener {
    final TopicUnfinishTaskListActivity activity;
    TaskChildClickListener(TopicUnfinishTaskListActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
        TaskLauncher2.openTask(activity.getSelf(),
                activity.topics.get(groupPosition).getTaskList().get(
                        childPosition));
        // Returning false leaves the child click unconsumed, so the list's own click handling
        // still runs after the task opens.
        return false;
    }
}
