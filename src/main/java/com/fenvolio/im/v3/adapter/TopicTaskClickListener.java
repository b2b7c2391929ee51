/*
 * A click handler for a topic task row that forwards the row's task to the TopicTaskAdapter's
 * clickListener through onTaskClicked and ignores the tap when that listener is null.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

class TopicTaskClickListener implements View.OnClickListener {

    final TopicTaskAdapter.ViewHolder holder;
    final TaskListBean bean;

    TopicTaskClickListener(TopicTaskAdapter.ViewHolder holder, TaskListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TopicTaskAdapter adapter = holder.adapter;
        if (adapter.clickListener != null) {
            adapter.clickListener.onTaskClicked(bean);
        }
    }

}
