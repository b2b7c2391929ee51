/*
 * Main-thread action that shows XSSentencePreviewActivity's exit dialog when UIThreadUtil runs it.
 * The constructor is private, so create() builds each instance.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class PreviewMainAction implements UIThreadUtil.OnMainAction {
    private final XSSentencePreviewActivity activity;

    private PreviewMainAction(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSSentencePreviewActivity activity) {
        return new PreviewMainAction(activity);
    }

    @Override
    public void action() {
        activity.showExitDialog();
    }
}
