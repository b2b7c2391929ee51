/*
 * Action object for UIThreadUtil whose action() calls AppConfig.getInstance().clearCache with the
 * bound XSTextPreviewActivity; nothing runs until UIThreadUtil invokes action().
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.mrouter.account.AppConfig;

/**
 * Clears the app cache for the activity captured when it was created.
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
        AppConfig.getInstance().clearCache(activity);
    }
}
