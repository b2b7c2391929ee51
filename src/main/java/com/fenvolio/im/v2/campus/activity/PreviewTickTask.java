/*
 * Timer task that posts message 902 to the activity's handler with the current centerOffset as
 * arg1.
 */
package com.fenvolio.im.v2.campus.activity;

import java.util.TimerTask;

class PreviewTickTask extends TimerTask {
  final PreviewActivity activity;
  PreviewTickTask(PreviewActivity activity){
    this.activity=activity;
  }
  @Override
  public void run() {
    activity.messageHandler.obtainMessage(902,activity.centerOffset,0).sendToTarget();
  }
}
