/*
 * Timer task that moves the list toward targetScrollOffset in steps of at most 3 × interval,
 * sending each step as message 902 to the activity's handler.
 */
package com.fenvolio.im.v2.campus.activity;

import java.util.TimerTask;

class PreviewScrollTask extends TimerTask {
  final PreviewActivity activity;
  final int interval;
  PreviewScrollTask(PreviewActivity activity, int scrollInterval){
    super();
    this.activity=activity;
    this.interval = scrollInterval;
  }
  @Override
  public void run() {
    // Example with interval 10: base 0 and target 75 give a difference of 75, more than 30, so +30
    // is sent. A difference of 20 sends 20 and cancels animationTimer. This task changes neither
    // offset.
    if(Math.abs(activity.targetScrollOffset- activity.scrollBaseOffset) > interval *3){
      int realOffset;
      if( activity.scrollBaseOffset > activity.targetScrollOffset){
        realOffset = -3*interval;
      }else{
        realOffset = 3*interval;
      }
      activity.messageHandler.obtainMessage(902,realOffset ,0).sendToTarget();
    }else{
      activity.messageHandler.obtainMessage(902,
              activity.targetScrollOffset - activity.scrollBaseOffset,0).sendToTarget();
      activity.animationTimer.cancel();
    }
  }
}
