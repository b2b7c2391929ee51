/*
 * Holds an evaluation result and the ScoreCallback that received it. When run, it reads the
 * delegate, the item and the three progress views back through that callback.
 */
package com.galnerex.interactive.ui.adapter;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

/**
 * Runs on the main thread once an evaluation result arrives: re-enables all three buttons, then
 * hands the result to the delegate's listener if one is set.
 */
class WordResultMainAction implements UIThreadUtil.OnMainAction {

    final JSONObject result;
    final ScoreCallback callback;

    WordResultMainAction(ScoreCallback callback, JSONObject result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void action() {
        // The buttons are updated before the listener is called, so the listener already sees them
        // in their new state.
        this.callback.adapter.setButtonStates(this.callback.playProgress, this.callback.recordProgress, this.callback.myProgress, 0);
        if (this.callback.adapter.listener != null) {
            this.callback.adapter.listener.onWordResult(result, this.callback.item);
        }
    }
}
