/*
 * A click handler on a finished-task row that passes that row's task to the TaskFinishedAdapter's
 * listener, and does nothing while the listener is null.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

/**
 * 任务选中监听
 *
 */
class TaskFinishedClickListener implements View.OnClickListener {

    final TaskFinishedAdapter.ViewHolder holder;
    final TaskListBean bean;

    TaskFinishedClickListener(TaskFinishedAdapter.ViewHolder holder, TaskListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TaskFinishedAdapter adapter = holder.adapter;
        if (adapter.listener != null) {
            adapter.listener.onTaskSelected(bean);
        }
    }

}
