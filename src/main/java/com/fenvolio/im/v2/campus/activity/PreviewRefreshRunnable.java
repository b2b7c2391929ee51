/*
 * Runnable that calls the activity's showGuideOnVisibleItem each time it runs.
 */
package com.fenvolio.im.v2.campus.activity;

class PreviewRefreshRunnable implements Runnable {
  final PreviewActivity activity;

  PreviewRefreshRunnable(PreviewActivity activity){
    this.activity=activity;
  }

  @Override
  public void run() {
    activity.showGuideOnVisibleItem();
  }
}
