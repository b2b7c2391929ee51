/*
 * UI-thread action that, when run, asks the captured XSSentenceActivity to show its
 * text-evaluation dialog.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class SentenceMainAction implements UIThreadUtil.OnMainAction {
    private final XSSentenceActivity activity;

    private SentenceMainAction(XSSentenceActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSSentenceActivity activity) {
        return new SentenceMainAction(activity);
    }

    @Override
    public void action() {
        activity.showTextEvalDialog();
    }
}
