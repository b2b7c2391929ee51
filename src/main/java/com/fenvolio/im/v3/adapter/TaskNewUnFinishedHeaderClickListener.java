/*
 * A click handler for the header of the new unfinished-task list. It calls the adapter's listener
 * with a null task, so listeners must accept null as a header tap.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

/**
 * 点击时以空任务回调监听
 *
 */
class TaskNewUnFinishedHeaderClickListener implements View.OnClickListener {

    final TaskNewUnFinishedAdapter.ViewHolder holder;

    TaskNewUnFinishedHeaderClickListener(TaskNewUnFinishedAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TaskNewUnFinishedAdapter adapter = holder.adapter;
        if (adapter.listener != null) {
            adapter.listener.onTaskSelected(null);
        }
    }

}
