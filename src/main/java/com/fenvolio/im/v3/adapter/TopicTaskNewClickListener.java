/*
 * A click handler for a row in TopicTaskNewAdapter that passes the bound task to the adapter's
 * clickListener through onTaskClick and does nothing when that listener is null.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.TaskListBean;

class TopicTaskNewClickListener implements View.OnClickListener {

    final TopicTaskNewAdapter.ViewHolder holder;
    final TaskListBean bean;

    TopicTaskNewClickListener(TopicTaskNewAdapter.ViewHolder holder, TaskListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TopicTaskNewAdapter adapter = holder.adapter;
        if (adapter.clickListener != null) {
            adapter.clickListener.onTaskClick(bean);
        }
    }

}
