/*
 * Timer step that logs a PreviewActivity's target and base offsets, cancels its animation timer
 * when they are equal, and otherwise posts message 902 with the signed remaining distance as arg1.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.frame.util.Logger;

import java.util.TimerTask;

class AimOffTask extends TimerTask {
    final PreviewActivity act;

    AimOffTask(PreviewActivity act) {
        this.act = act;
    }

    @Override
    public void run() {
        Logger.warn("aimOff:" + act.targetScrollOffset + "\t scrollBaseOffset:" + act.scrollBaseOffset);
        if (act.targetScrollOffset == act.scrollBaseOffset) {
            act.animationTimer.cancel();
        } else {
            act.messageHandler.obtainMessage(902, act.targetScrollOffset - act.scrollBaseOffset, 0).sendToTarget();
        }
    }
}
