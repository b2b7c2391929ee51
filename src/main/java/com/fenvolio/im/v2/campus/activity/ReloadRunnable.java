/*
 * Delayed runnable that TopicTaskListUpdater posts after a reload; it calls highlightGuide on that
 * updater's activity.
 */
package com.fenvolio.im.v2.campus.activity;

class ReloadRunnable implements Runnable {
  final TopicTaskListUpdater owner;

  ReloadRunnable(TopicTaskListUpdater owner){
    this.owner = owner;
  }
  @Override
  public void run() {
    owner.activity.highlightGuide();
  }
}
