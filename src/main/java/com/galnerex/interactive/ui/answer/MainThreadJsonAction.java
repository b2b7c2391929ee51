/*
 * Wraps an OralTaskPresenter and an evaluation JSON object as a UIThreadUtil.OnMainAction, so
 * running the action calls presenter.showEvalResult with that JSON; instances come only from
 * create.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

final class MainThreadJsonAction implements UIThreadUtil.OnMainAction {
    private final OralTaskPresenter presenter;
    private final JSONObject json;

    private MainThreadJsonAction(OralTaskPresenter presenter, JSONObject json) {
        this.presenter = presenter;
        this.json = json;
    }

    public static UIThreadUtil.OnMainAction create(OralTaskPresenter presenter,
                                                   JSONObject jsonObject) {
        return new MainThreadJsonAction(presenter, jsonObject);
    }

    @Override
    public void action() {
        // Runs on whichever thread UIThreadUtil invokes the action on; the JSON is passed
        // unchanged.
        presenter.showEvalResult(json);
    }
}
