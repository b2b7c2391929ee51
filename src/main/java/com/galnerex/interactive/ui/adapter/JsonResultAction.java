/*
 * Delivers a JSON scoring result for a sentence preview row. It resets the owner's three progress
 * buttons to state 0, then passes the result and the row state to the adapter listener if one is
 * set.
 */
package com.galnerex.interactive.ui.adapter;

import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

class JsonResultAction implements UIThreadUtil.OnMainAction {
    final SentencePreviewSoundCallback owner;
    final JSONObject result;

    JsonResultAction(SentencePreviewSoundCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void action() {
        SentencePreviewSoundCallback owner = this.owner;
        SentencePreviewDelegate.applyButtonsState(owner.adapter, owner.progress, owner.secondProgress, owner.thirdProgress, 0);
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onResult(result, owner.state);
        }
    }
}
