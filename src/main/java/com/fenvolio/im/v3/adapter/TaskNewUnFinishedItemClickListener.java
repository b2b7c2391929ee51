/*
 * A click handler for an item in the new unfinished-task list. It forwards the bound TaskListBean
 * to the adapter's onTaskSelected and skips the call when no listener is registered.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

/**
 * 任务选中监听
 *
 */
class TaskNewUnFinishedItemClickListener implements View.OnClickListener {

    final TaskNewUnFinishedAdapter.ViewHolder holder;
    final TaskListBean bean;

    TaskNewUnFinishedItemClickListener(TaskNewUnFinishedAdapter.ViewHolder holder, TaskListBean bean) {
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
