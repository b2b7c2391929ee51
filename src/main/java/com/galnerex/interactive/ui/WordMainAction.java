/*
 * Action object for UIThreadUtil whose action() calls the static XSWordActivity.clearCache with
 * the activity bound in create; nothing happens until UIThreadUtil runs it.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that calls XSWordActivity.clearCache for the captured activity.
 */
final class WordMainAction implements UIThreadUtil.OnMainAction {
    private final XSWordActivity activity;

    private WordMainAction(XSWordActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSWordActivity activity) {
        return new WordMainAction(activity);
    }

    @Override
    public void action() {
        XSWordActivity.clearCache(activity);
    }
}
