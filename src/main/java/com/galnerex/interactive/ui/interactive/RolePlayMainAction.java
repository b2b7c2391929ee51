package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Adapter that lets UIThreadUtil start RolePlayActivity's playback on the main thread.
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
        // Touches the views, so this must run on the main thread as UIThreadUtil schedules it.
        if (!activity.canOptionUI()) {
            return;
        }
        activity.mCoreHandler.restart();
        activity.showControlButton();
    }
}
