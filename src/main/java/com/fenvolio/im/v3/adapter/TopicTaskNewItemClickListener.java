/*
 * Forwards a tap on a task row to the owning adapter's clickListener, with the TaskListBean
 * captured when the listener was made; a rebound row needs a new listener to report its new task.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

/**
 * 任务列表 点击事件
 */

class TopicTaskNewItemClickListener implements View.OnClickListener {

    final TopicTaskNewAdapter.ViewHolder holder;
    final TaskListBean bean;

    TopicTaskNewItemClickListener(TopicTaskNewAdapter.ViewHolder holder, TaskListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when the owning adapter has no listener set.
        if (holder.adapter.clickListener != null) {
            holder.adapter.clickListener.onTaskClick(bean);
        }
    }

}
