/*
 * Opens TopicTaskListActivity for the tapped cell of the header grid. It passes the matching
 * TopicBean as "topicBean" and the activity's topic type as "type".
 */
package com.fenvolio.im.v205.student;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.activity.TopicTaskListActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListActivity activity;
    TopicItemClickListener(TopicListActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(activity.TAG, "position" + position);

        Intent intent = new Intent(activity.getActivity(),TopicTaskListActivity.class);
        // position indexes topicList directly because this listener sits on the grid, not on the
        // header-bearing XListView, so topicList must hold exactly what the grid adapter shows.
        intent.putExtra("topicBean",activity.topicList.get(position));
        intent.putExtra("type",activity.topicType);
        activity.getActivity().startActivity(intent);
    }
}
