/*
 * Scrolls the chapter list sideways by the remaining distance, targetScrollOffset minus
 * scrollBaseOffset, and does not change either field itself.
 */
package com.fenvolio.im.v2.campus.activity;

class PreviewScrollRunnable implements Runnable {
  final PreviewActivity activity;

  PreviewScrollRunnable(PreviewActivity activity){
    this.activity=activity;
  }

  @Override
  public void run() {
    activity.chapterRecycler
            .scrollBy(activity.targetScrollOffset - activity.scrollBaseOffset,0);
  }
}
