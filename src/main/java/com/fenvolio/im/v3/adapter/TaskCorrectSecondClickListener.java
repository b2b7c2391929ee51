/*
 * Forwards a click to the TaskCorrectAdapter's listener with the captured task and the value 2;
 * TaskCorrectFirstClickListener passes 1 instead. There is no null check, so the listener must be
 * set.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

class TaskCorrectSecondClickListener implements View.OnClickListener {
    final TaskCorrectAdapter.ViewHolder holder;
    final TaskListBean task;

    TaskCorrectSecondClickListener(TaskCorrectAdapter.ViewHolder holder, TaskListBean task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onCorrectClicked(this.task, 2);
    }
}
