/*
 * Passes the captured task to the TaskAdapter's listener when its row is clicked. If no listener
 * is set, the click does nothing, so a row can be bound before a listener exists.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

class TaskItemClickListener implements View.OnClickListener {
    final TaskAdapter.ViewHolder holder;
    final TaskListBean task;

    TaskItemClickListener(TaskAdapter.ViewHolder holder, TaskListBean task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTaskClicked(this.task);
        }
    }
}
