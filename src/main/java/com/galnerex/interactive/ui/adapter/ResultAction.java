/*
 * Runs on the main thread for a scoring result: it re-enables the row's three rings, then hands
 * the result JSON and the row's item to the handler's listener if one is set.
 */
package com.galnerex.interactive.ui.adapter;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

class ResultAction implements UIThreadUtil.OnMainAction {
    final SoundEngineCallback owner;
    final JSONObject result;

    ResultAction(SoundEngineCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void action() {
        owner.adapter.updateButtons(owner.progress, owner.progress1, owner.progress2, 0);
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onResult(result, owner.item);
        }
    }
}
