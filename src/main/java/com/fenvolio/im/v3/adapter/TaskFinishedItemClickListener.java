/*
 * A click handler for an item in the finished-task list. It forwards the bound task to the
 * TaskFinishedAdapter listener, if one is set, so the owner can handle the selection.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

/**
 * 任务选中监听
 *
 */
class TaskFinishedItemClickListener implements View.OnClickListener {

    final TaskFinishedAdapter.ViewHolder holder;
    final TaskListBean bean;

    TaskFinishedItemClickListener(TaskFinishedAdapter.ViewHolder holder, TaskListBean bean) {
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
