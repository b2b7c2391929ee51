/*
 * Action object for UIThreadUtil; each time action() runs it calls the static resetRecordState
 * with the XSWordActivity bound in create, and nothing else.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that calls XSWordActivity.resetRecordState for the captured activity.
 */
final class WordRefreshAction implements UIThreadUtil.OnMainAction {
    private final XSWordActivity activity;

    private WordRefreshAction(XSWordActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSWordActivity activity) {
        return new WordRefreshAction(activity);
    }

    @Override
    public void action() {
        XSWordActivity.resetRecordState(activity);
    }
}
