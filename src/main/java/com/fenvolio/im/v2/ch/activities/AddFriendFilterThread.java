/*
 * Runs a batch of SQL statements through a UserDbManager on a separate thread, so the batch does
 * not block the caller; this only holds when the thread is started with start() rather than
 * calling run().
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

class AddFriendFilterThread extends Thread {
    final AddFriendActivity activity;
    final UserDbManager callback;
    final List items;

    AddFriendFilterThread(AddFriendActivity addFriendActivity, UserDbManager userDbManager, List list) {
        this.activity = addFriendActivity;
        this.callback = userDbManager;
        this.items = list;
    }

    @Override
    public void run() {
        super.run();
        callback.executeSqlList(items);
    }
}
