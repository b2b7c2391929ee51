/*
 * UI-thread action that carries a JSON object and a WordPreviewItem, so that
 * PracticePresenter.postResult runs with them when the UI-thread utility executes the action.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;

import org.json.JSONObject;

final class JsonAdapterAction implements UIThreadUtil.OnMainAction {
    private final PracticePresenter presenter;
    private final JSONObject json;
    private final WordPreviewItem adapter;

    private JsonAdapterAction(PracticePresenter presenter, JSONObject json, WordPreviewItem adapter) {
        this.presenter = presenter;
        this.json = json;
        this.adapter = adapter;
    }

    public static UIThreadUtil.OnMainAction create(PracticePresenter presenter, JSONObject json, WordPreviewItem adapter) {
        return new JsonAdapterAction(presenter, json, adapter);
    }

    @Override
    public void action() {
        // Both references are passed as captured, so changes made to the JSON object after
        // creation but before the action runs are visible here.
        presenter.postResult(json, adapter);
    }
}
