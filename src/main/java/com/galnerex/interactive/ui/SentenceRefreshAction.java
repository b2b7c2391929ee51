/*
 * UI-thread action that, when run, hides the captured XSSentenceActivity's text-evaluation dialog,
 * the counterpart of SentenceMainAction.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class SentenceRefreshAction implements UIThreadUtil.OnMainAction {
    private final XSSentenceActivity activity;

    private SentenceRefreshAction(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSSentenceActivity activity) {
        return new SentenceRefreshAction(activity);
    }

    @Override
    public void action() {
        activity.hideTextEvalDialog();
    }
}
