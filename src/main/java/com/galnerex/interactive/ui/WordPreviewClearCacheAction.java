/*
 * Wraps a call to XSWordPreviewActivity.clearCache in a UIThreadUtil.OnMainAction. It keeps the
 * activity given to create, so the call made later from action() goes to that same instance.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Clears the app cache for the captured XSWordPreviewActivity; run on a worker thread.
 */
final class WordPreviewClearCacheAction implements UIThreadUtil.OnMainAction {
    private final XSWordPreviewActivity activity;

    private WordPreviewClearCacheAction(XSWordPreviewActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSWordPreviewActivity activity) {
        return new WordPreviewClearCacheAction(activity);
    }

    @Override
    public void action() {
        XSWordPreviewActivity.clearCache(activity);
    }
}
