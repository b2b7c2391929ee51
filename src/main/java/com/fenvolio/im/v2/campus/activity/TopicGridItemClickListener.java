/*
 * Item click listener for TopicListActivity2's grid: it ignores the clicked view and id and hands
 * only the position to openTaskList.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.AdapterView;

class TopicGridItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListActivity2 activity;

    TopicGridItemClickListener(TopicListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the raw position, headers included.
        activity.openTaskList(position);
    }


}
