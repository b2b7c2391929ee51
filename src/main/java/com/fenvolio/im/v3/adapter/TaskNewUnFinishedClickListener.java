/*
 * A click handler for a row in the new unfinished-task list. It sends the row's task to the
 * TaskNewUnFinishedAdapter listener and does nothing when no listener is set.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

/**
 * 任务选中监听
 *
 */
class TaskNewUnFinishedClickListener implements View.OnClickListener {

    final TaskNewUnFinishedAdapter.ViewHolder holder;
    final TaskListBean bean;

    TaskNewUnFinishedClickListener(TaskNewUnFinishedAdapter.ViewHolder holder, TaskListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TaskNewUnFinishedAdapter adapter = holder.adapter;
        if (adapter.listener != null) {
            adapter.listener.onTaskSelected(bean);
        }
    }

}
