/*
 * Runnable that moves the activity's list view back to its first row.
 */
package com.fenvolio.im.v2.task;

class UserClassListResetRunnable implements Runnable {
    final UserClassActivity activity;
    UserClassListResetRunnable(UserClassActivity ucActivity) { this.activity = ucActivity; }
    @Override
    public void run() {
        this.activity.listView.setSelection(0);
    }
}
