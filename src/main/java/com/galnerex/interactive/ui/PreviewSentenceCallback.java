/*
 * Receives a sentence-preview result together with its WordPreviewItem and passes both to the
 * activity's mCoreHandler.postResult.
 */
package com.galnerex.interactive.ui;

import com.galnerex.interactive.ui.adapter.SentencePreviewDelegate;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.answer.PracticePresenter;

import org.json.JSONObject;

class PreviewSentenceCallback implements SentencePreviewDelegate.ResultListener {
    final XSSentencePreviewActivity activity;

    PreviewSentenceCallback(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result, WordPreviewItem item) {
        // A result that arrives while the activity is finishing is dropped, so nothing is posted
        // for a closing screen.
        if (!activity.isFinishing()) {
            activity.mCoreHandler.postResult(result, item);
        }
    }
}
