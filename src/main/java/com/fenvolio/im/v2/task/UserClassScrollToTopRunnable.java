/*
 * Runnable that scrolls the activity's list view to its first row.
 */
package com.fenvolio.im.v2.task;

class UserClassScrollToTopRunnable implements Runnable {
    final UserClassActivity activity;
    UserClassScrollToTopRunnable(UserClassActivity ucActivity) { this.activity = ucActivity; }
    @Override
    public void run() {
        this.activity.listView.setSelection(0);
    }
}
