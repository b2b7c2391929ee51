/*
 * Calls the same onTaskClicked method as TaskItemClickListener, but passes null as the task. The
 * null is all that tells these clicks apart, and nothing happens if no listener is set.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

class TaskRetryClickListener implements View.OnClickListener {
    final TaskAdapter.ViewHolder holder;

    TaskRetryClickListener(TaskAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTaskClicked(null);
        }
    }
}
