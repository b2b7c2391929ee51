/*
 * Runnable that scrolls the classmates list to its first row; setSelection touches a view, so it
 * must run on the UI thread.
 */
package com.fenvolio.im.v2.ch.activities;

class ClassmatesScrollToTop implements Runnable {
  final ClassmatesActivity activity;

  ClassmatesScrollToTop(ClassmatesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.listView.setSelection(0);
  }
}
