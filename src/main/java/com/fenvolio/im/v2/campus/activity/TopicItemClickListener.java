/*
 * Opens TopicTaskListActivity for a tapped topic, passing along the topic and the activity's type.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListActivity activity;

    TopicItemClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(activity.TAG, "position" + position);

        int size = activity.listView2.getHeaderViewsCount();
        // Positions 0 and 1 open nothing. The topic index is the position minus the header count,
        // so with 2 headers, position 3 maps to topics index 1.
        if (position > 1) {
            Intent intent = new Intent(activity.getActivity(), TopicTaskListActivity.class);
            intent.putExtra("topicBean", (Serializable) activity.topics.get(position - size));
            intent.putExtra("type", activity.type); // 添加类型标记
            activity.getActivity().startActivity(intent);
        }
    }
}
