package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that calls XSTextPreviewActivity.handleUpdateAction for the activity captured
 * when it was created.
 */
final class TextPreviewUpdateAction implements UIThreadUtil.OnMainAction {
    private final XSTextPreviewActivity activity;

    private TextPreviewUpdateAction(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSTextPreviewActivity activity) {
        return new TextPreviewUpdateAction(activity);
    }

    @Override
    public void action() {
        XSTextPreviewActivity.handleUpdateAction(activity);
    }
}
