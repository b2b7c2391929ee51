/*
 * Runs UserDbManager.executeSqlList with the given statement list on its own thread, so the
 * database work does not block the thread that starts it.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

class ListCallbackThread extends Thread{

    final ClassInfoActivity activity;
    final UserDbManager callback;
    final List list;

    ListCallbackThread(ClassInfoActivity activity, UserDbManager callback, List list){
        this.activity = activity;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run(){
        super.run();
        // The list is used as received, so the caller must not change it while this thread runs.
        callback.executeSqlList(list);
    }
}
