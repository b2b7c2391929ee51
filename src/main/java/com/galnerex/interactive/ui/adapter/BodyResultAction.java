/*
 * Applies a scoring result body to a sentence preview row. It resets the owner's three progress
 * buttons to state 0, and when the body reports a non-zero error id it logs the row position and
 * stops the second progress animation.
 */
package com.galnerex.interactive.ui.adapter;

import android.util.Log;

import com.constraint.ResultBody;
import com.ixnevel.corelib.utils.UIThreadUtil;

class BodyResultAction implements UIThreadUtil.OnMainAction {
    final SentencePreviewSoundCallback owner;
    final ResultBody body;

    BodyResultAction(SentencePreviewSoundCallback owner, ResultBody body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void action() {
        //结果回调
        SentencePreviewSoundCallback owner = this.owner;
        SentencePreviewDelegate.applyButtonsState(owner.adapter, owner.progress, owner.secondProgress, owner.thirdProgress, 0);
        if (body.getErrId() != 0) {//评测失败
            Log.e("EvalResult", "action: " + owner.position);
            owner.secondProgress.stopAnimator();
        }
    }
}
