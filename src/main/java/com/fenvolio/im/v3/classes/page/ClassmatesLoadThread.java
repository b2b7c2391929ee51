/*
 * Runs UserDbManager.executeSqlList on the given list when the thread runs; the caller must call
 * start(), not run(), for the work to leave the calling thread.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

/**
 * 在子线程中把列表交给数据库管理类处理的Thread
 * <p>注意，请不要在主线程执行数据库操作</p>
 */
/*package*/ class ClassmatesLoadThread extends Thread {

    private final ClassmatesFragment fragment;
    private final UserDbManager callback;
    private final List list;

    /*package*/ClassmatesLoadThread(ClassmatesFragment fragment, UserDbManager callback, List list) {
        this.fragment = fragment;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        super.run();
        callback.executeSqlList(list);
    }
}
