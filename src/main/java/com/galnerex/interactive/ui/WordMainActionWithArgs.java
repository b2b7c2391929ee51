package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Captures two int values at creation and passes them unchanged to showNetErrorDialog when
 * the action later runs on the main thread.
 */
final class WordMainActionWithArgs implements UIThreadUtil.OnMainAction {
    private final XSWordActivity activity;
    private final int firstValue;
    private final int secondValue;

    private WordMainActionWithArgs(XSWordActivity activity, int firstValue, int secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public static UIThreadUtil.OnMainAction create(XSWordActivity activity, int firstValue, int secondValue) {
        return new WordMainActionWithArgs(activity, firstValue, secondValue);
    }

    @Override
    public void action() {
        XSWordActivity.showNetErrorDialog(activity, firstValue, secondValue);
    }
}
