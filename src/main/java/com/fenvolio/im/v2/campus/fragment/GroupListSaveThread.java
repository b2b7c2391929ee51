/*
 * Executes a list of SQL statements through UserDbManager on its own thread, keeping the database
 * work off the caller's thread; start() must be called rather than run() for that to hold.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

    class GroupListSaveThread extends Thread {
        final C2HWClassmatesFragment fragment;
        final UserDbManager db;
        final List insertSql;

        GroupListSaveThread(C2HWClassmatesFragment fragment, final UserDbManager userDbManager, final List list) {
            this.fragment = fragment;
            db = userDbManager;
            insertSql = list;
        }

        @Override
        public void run() {
            super.run();
            db.executeSqlList(insertSql);
        }
    }
