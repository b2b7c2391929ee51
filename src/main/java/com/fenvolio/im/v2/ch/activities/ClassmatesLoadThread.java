/*
 * Runs UserDbManager.executeSqlList on the classmates list in its own thread, so whoever starts it
 * does not wait for the database work.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.database2.UserDbManager;

import java.util.List;

class ClassmatesLoadThread extends Thread {
  final ClassmatesActivity activity;
  final UserDbManager callback;
  final List classmates;

  ClassmatesLoadThread(ClassmatesActivity activity, UserDbManager callback, List classmates) {
    this.activity = activity;
    this.callback = callback;
    this.classmates = classmates;
  }

  @Override
  public void run() {
    // This thread was built without a Runnable, so super.run() has nothing to call.
    super.run();
    callback.executeSqlList(classmates);
  }
}
