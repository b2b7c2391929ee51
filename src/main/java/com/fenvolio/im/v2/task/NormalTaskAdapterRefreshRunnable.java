/*
 * A Runnable that makes the NormalTask reply list redraw from its adapter's current data when it
 * runs.
 */
package com.fenvolio.im.v2.task;

class NormalTaskAdapterRefreshRunnable implements Runnable {
    final NormalTask task;

    NormalTaskAdapterRefreshRunnable(NormalTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.replyAdapter.notifyDataSetChanged();
    }
}
