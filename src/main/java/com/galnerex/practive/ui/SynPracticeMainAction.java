/*
 * Wraps the cache clear as a UIThreadUtil.OnMainAction so it can be queued;
 * SynPracticeDialogListener passes it to runOnWorkThread, and action then calls
 * AppConfig.clearCache with the bound activity.
 */
package com.galnerex.practive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.mrouter.account.AppConfig;

/**
 * Clears the app cache for the held activity when UIThreadUtil invokes it.
 */
final class SynPracticeMainAction implements UIThreadUtil.OnMainAction {
    private final SynPracticeActivity activity;

    private SynPracticeMainAction(SynPracticeActivity activity) {
        this.activity = activity;
    }

    public static UIThreadUtil.OnMainAction create(SynPracticeActivity activity) {
        return new SynPracticeMainAction(activity);
    }

    @Override
    public void action() {
        AppConfig.getInstance().clearCache(activity);
    }
}
