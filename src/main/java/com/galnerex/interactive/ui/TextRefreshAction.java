/*
 * Holds the XSTextActivity given to create(). When UIThreadUtil runs the action, it calls
 * dismissNetDialog on that activity, and it keeps no other state.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Dismisses the network error dialog, run as a main-thread action.
 */
final class TextRefreshAction implements UIThreadUtil.OnMainAction{
    private final XSTextActivity activity;

    private TextRefreshAction(XSTextActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(XSTextActivity activity) {
        return new TextRefreshAction(activity);
    }

    @Override
    public void action() {
        activity.dismissNetDialog();
    }
}
