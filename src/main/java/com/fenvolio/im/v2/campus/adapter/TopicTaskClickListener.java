/*
 * Forwards a row tap to TopicTaskAdapter.openTopicTaskList with the position captured when the row
 * was bound.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.view.View;

class TopicTaskClickListener implements View.OnClickListener {
    final TopicTaskAdapter adapter;
    final int position;
    TopicTaskClickListener(TopicTaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openTopicTaskList(position);
    }
}
