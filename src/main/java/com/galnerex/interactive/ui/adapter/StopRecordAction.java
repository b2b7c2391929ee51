/*
 * Main-thread action that passes its SoundCallback's adapter, item, frame view and progress to
 * TextTaskItemHandler.forceStopEvaluation. It reads those fields when it runs, not when it is
 * built.
 */
package com.galnerex.interactive.ui.adapter;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Description:停止录音
 */

class StopRecordAction implements UIThreadUtil.OnMainAction {
    final SoundCallback owner;

    StopRecordAction(SoundCallback owner) {
        this.owner = owner;
    }

    @Override
    public void action() {
        TextTaskItemHandler.forceStopEvaluation(this.owner.adapter,this.owner.soundCallback, this.owner.frameView, this.owner.progress);
    }
}
