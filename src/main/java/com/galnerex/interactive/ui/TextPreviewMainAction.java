package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.example.ui.widget.dialog.DialogFactory;

/**
 * Work handed to UIThreadUtil to run on the main thread; it shows the tip dialog over the captured
 * activity.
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
        DialogFactory.showTipDialog(activity);
    }
}
