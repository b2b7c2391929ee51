/*
 * Runs UserDbManager.executeSqlList on the given list inside its own thread once start is called.
 * This keeps the database work off the caller's thread.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

class FriendListSaveThread extends Thread {
    final FriendFragment fragment;
    final UserDbManager callback;
    final List friends;

    FriendListSaveThread(FriendFragment fragment, UserDbManager userDbManager, List friends) {
        this.fragment = fragment;
        callback = userDbManager;
        this.friends = friends;
    }

    @Override
    public void run() {
        super.run();
        callback.executeSqlList(friends);
    }
}
