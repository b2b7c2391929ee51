package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that runs InteractiveActivity.clearCache for the activity captured when
 * it was created.
 */
final class InteractiveMainAction implements UIThreadUtil.OnMainAction {
    private final InteractiveActivity activity;

    private InteractiveMainAction(InteractiveActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(InteractiveActivity activity) {
        return new InteractiveMainAction(activity);
    }

    @Override
    public void action() {
        InteractiveActivity.clearCache(activity);
    }
}
