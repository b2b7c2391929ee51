/*
 * Runs the given list of SQL statements through the user database manager on a thread of its own,
 * so the batch does not block the thread that starts it.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

class FriendListThread extends Thread {
    FriendListThread(FriendActivity activity, UserDbManager dataCallback, List friendList) {
        this.activity = activity;
        this.dataCallback = dataCallback;
        this.friendList = friendList;
    }

    final FriendActivity activity;
    final UserDbManager dataCallback;
    final List friendList;

    @Override
    public void run() {
        super.run();
        dataCallback.executeSqlList(friendList);
    }
}
