/*
 * Receives sentence results and errors for the text preview and passes them on only while the
 * activity is not finishing. Results go to mCoreHandler.postResult and errors to
 * showSubmitMessage.
 */
package com.galnerex.interactive.ui;

import com.galnerex.interactive.ui.adapter.SentenceItemHandler;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.answer.PracticePresenter;

import org.json.JSONObject;

class XSTextPreviewCallback implements SentenceItemHandler.SentenceListener {
    final XSTextPreviewActivity activity;

    XSTextPreviewCallback(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result, WordPreviewItem item) {
        // A result that arrives after finish() is dropped instead of being posted to a closing
        // screen.
        if (!activity.isFinishing()) {
            activity.mCoreHandler.postResult(result, item);
        }
    }

    @Override
    public void onError(String message) {
        if (!activity.isFinishing()) {
            activity.showSubmitMessage(message);
        }
    }
}
