/*
 * Delayed task that asks the list screen, reached through its event runnable, to show the guide.
 */
package com.fenvolio.im.mvp.correcttask.activity;

class GuideShowRunnable implements Runnable {

  private final EventResultRunnable parent;

  GuideShowRunnable(EventResultRunnable parent) {
    this.parent = parent;
  }

  @Override public void run() {
    parent.activity.showGuideIfNeeded();
  }
}
