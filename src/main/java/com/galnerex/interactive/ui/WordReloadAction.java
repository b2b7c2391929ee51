package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that calls XSWordActivity.showErrorDialog for the activity captured when it was
 * created.
 */
final class WordReloadAction implements UIThreadUtil.OnMainAction {
    private final XSWordActivity activity;

    private WordReloadAction(XSWordActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSWordActivity activity) {
        return new WordReloadAction(activity);
    }

    @Override
    public void action() {
        XSWordActivity.showErrorDialog(activity);
    }
}
