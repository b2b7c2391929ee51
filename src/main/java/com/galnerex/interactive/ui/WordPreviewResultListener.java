/*
 * Receives per-item word results from WordPreviewDelegate and forwards the JSON result and its
 * WordPreviewItem, with the bound activity, to the static XSWordPreviewActivity.onItemEvalResult.
 * No checks are made here.
 */
package com.galnerex.interactive.ui;

import com.galnerex.interactive.ui.adapter.WordPreviewDelegate;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;

import org.json.JSONObject;

final class WordPreviewResultListener implements WordPreviewDelegate.WordPreviewListener {
    private final XSWordPreviewActivity activity;

    private WordPreviewResultListener(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static WordPreviewDelegate.WordPreviewListener create(XSWordPreviewActivity activity) {
        return new WordPreviewResultListener(activity);
    }

    @Override
    public void onWordResult(JSONObject result, WordPreviewItem item) {
        XSWordPreviewActivity.onItemEvalResult(activity, result, item);
    }
}
