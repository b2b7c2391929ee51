/*
 * Timer task that posts message 902 to the activity's handler with centerOffset as arg1, so the
 * work runs on the handler's thread, not the timer thread.
 */
package com.fenvolio.im.v2.campus.activity;

import java.util.TimerTask;

class PreviewPollTask extends TimerTask {
  final PreviewActivity activity;
  PreviewPollTask(PreviewActivity activity){
    super();
    this.activity=activity;
  }
  @Override
  public void run() {
    activity.messageHandler.obtainMessage(902, activity.centerOffset,0).sendToTarget();
  }
}
