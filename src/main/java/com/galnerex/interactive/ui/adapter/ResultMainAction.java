/*
 * Runs on the main thread when the sound engine ends. It re-enables the row's three rings, and for
 * a result body with a nonzero code it stops the record ring's animator that finishRecording
 * started.
 */
package com.galnerex.interactive.ui.adapter;

import com.constraint.ResultBody;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.UIThreadUtil;

final class ResultMainAction implements UIThreadUtil.OnMainAction {
    private final SoundEngineCallback owner;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final RecordProgress2 progress2;
    private final ResultBody body;

    private ResultMainAction(SoundEngineCallback owner, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, ResultBody body) {
        this.owner = owner;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.body = body;
    }

    /**
     * The rings arrive from SoundEngineCallback as playRp, recordRp, myRp, so progress1 is the
     * record ring.
     */
    public static UIThreadUtil.OnMainAction create(SoundEngineCallback owner, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, ResultBody body) {
        return new ResultMainAction(owner, progress, progress1, progress2, body);
    }

    @Override
    public void action() {
        owner.adapter.updateButtons(progress, progress1, progress2, 0);
        // With code 0 the animator is left running here.
        if (body.getCode() != 0) {
            progress1.stopAnimator();
        }
    }
}
