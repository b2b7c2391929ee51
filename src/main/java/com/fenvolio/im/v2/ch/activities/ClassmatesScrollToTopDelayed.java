/*
 * Runnable doing the same jump to row 0 as ClassmatesScrollToTop; like it, it must run on the UI
 * thread.
 */
package com.fenvolio.im.v2.ch.activities;

class ClassmatesScrollToTopDelayed implements Runnable {
  final ClassmatesActivity activity;

  ClassmatesScrollToTopDelayed(ClassmatesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.listView.setSelection(0);
  }
}
