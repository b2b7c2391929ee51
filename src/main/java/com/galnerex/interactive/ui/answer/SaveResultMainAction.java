/*
 * Carries one JSON result from a callback to RecordPresenter.saveResultAndPlayNext on the main
 * thread. It holds the presenter and the JSON given to create until action() runs, so each result
 * needs its own action.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

/**
 * Carries a JSON result to RecordPresenter on the main thread, where it is saved for the current
 * sentence.
 */
final class SaveResultMainAction implements UIThreadUtil.OnMainAction {
    private final RecordPresenter owner;
    private final JSONObject json;

    private SaveResultMainAction(RecordPresenter owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    public static UIThreadUtil.OnMainAction create(RecordPresenter owner,
                                                   JSONObject json) {
        return new SaveResultMainAction(owner, json);
    }

    @Override
    public void action() {
        RecordPresenter.saveResultAndPlayNext(owner, json);
    }
}
