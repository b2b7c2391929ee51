/*
 * Runs on the main thread when scoring ends. It puts the row's three buttons back to state 0, all
 * clickable with normal images. When the result's error id is non-zero, it also stops the record
 * button's animator.
 */
package com.galnerex.interactive.ui.adapter;

import com.constraint.ResultBody;
import com.ixnevel.corelib.utils.UIThreadUtil;

class EndMainAction implements UIThreadUtil.OnMainAction {

    final ResultBody body;
    final ScoreCallback callback;

    EndMainAction(ScoreCallback callback, ResultBody body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void action() {
        // 评测完成
        callback.adapter.setButtonStates(callback.playProgress, callback.recordProgress, callback.myProgress, 0);
        if (body.getErrId() != 0) {
            // 评测出错
            callback.recordProgress.stopAnimator();
        }
    }
}
