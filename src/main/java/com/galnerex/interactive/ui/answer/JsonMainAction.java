package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

/**
 * Carries a JSON result to RecordPresenter.postResult through the main-thread action callback.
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
        owner.postResult(json);
    }
}
