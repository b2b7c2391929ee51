/*
 * Runs executeSqlList on the given list on its own thread, keeping the database work off the
 * caller. Use start(), because calling run() directly would execute on the caller's thread.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

class ListCallbackThread extends Thread {
    final UserClassActivity activity;
    final UserDbManager listener;
    final List items;

    ListCallbackThread(UserClassActivity userClass, UserDbManager dbManager, List ls) {
        activity = userClass;
        listener = dbManager;
        items = ls;
    }

    public void run() {
        super.run();
        listener.executeSqlList(items);
    }
}
