package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Work handed to UIThreadUtil to run on the main thread; it calls
 * XSTextPreviewActivity.handleMainAction for the captured activity.
 */
final class TextPreviewMainAction implements UIThreadUtil.OnMainAction {
    private final XSTextPreviewActivity activity;

    private TextPreviewMainAction(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSTextPreviewActivity activity) {
        return new TextPreviewMainAction(activity);
    }

    @Override
    public void action() {
        XSTextPreviewActivity.handleMainAction(activity);
    }
}
