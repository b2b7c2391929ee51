package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Adapter that lets UIThreadUtil run RolePlayActivity's main-thread work without a lambda.
 */
final class RolePlayMainAction implements UIThreadUtil.OnMainAction {
    private final RolePlayActivity activity;

    private RolePlayMainAction(RolePlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory; each call wraps the given activity in a fresh action.
     */
    public static UIThreadUtil.OnMainAction of(RolePlayActivity activity) {
        return new RolePlayMainAction(activity);
    }

    @Override
    public void action() {
        // Delegates to the static hook, so this must run on the main thread as UIThreadUtil
        // schedules it.
        RolePlayActivity.onMainThreadAction(activity);
    }
}
