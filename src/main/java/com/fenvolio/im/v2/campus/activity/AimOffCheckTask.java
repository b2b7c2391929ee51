/*
 * Periodic timer step for a PreviewActivity scroll: when the target and base offsets match it
 * cancels the animation timer, otherwise it posts message 902 with the signed remaining distance
 * to the activity's handler.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.frame.util.Logger;

import java.util.TimerTask;

class AimOffCheckTask extends TimerTask {
    final PreviewActivity act;

    AimOffCheckTask(PreviewActivity act){
        this.act = act;
    }

    @Override
    public void run(){
        Logger.warn("aimOff:" + act.targetScrollOffset + "\t scrollBaseOffset:" + act.scrollBaseOffset);
        if(act.targetScrollOffset == act.scrollBaseOffset){
            act.animationTimer.cancel();
        }else{
            act.messageHandler.obtainMessage(902, act.targetScrollOffset - act.scrollBaseOffset, 0).sendToTarget();
        }
    }

}
