/*
 * Calls submitTask again on TaskStatusCallback's fragment; TaskStatusCallback posts it with a 500
 * ms delay while the status is 2.
 */
package com.fenvolio.im.v3.fragment;

class RefreshStatusRunnable implements Runnable {
    final TaskStatusCallback owner;

    RefreshStatusRunnable(TaskStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.submitTask();
    }
}
