package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

/**
 * Carries a JSON result to RecordPresenter on the main thread, where it is saved for the current
 * sentence.
 */
final class JsonMainAction implements UIThreadUtil.OnMainAction {
    private final RecordPresenter owner;
    private final JSONObject json;

    private JsonMainAction(RecordPresenter owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    public static UIThreadUtil.OnMainAction create(RecordPresenter owner,
                                                   JSONObject json) {
        return new JsonMainAction(owner, json);
    }

    @Override
    public void action() {
        RecordPresenter.access$4800(owner, json);
    }
}
