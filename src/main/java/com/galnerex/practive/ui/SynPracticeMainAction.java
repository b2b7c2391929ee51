package com.galnerex.practive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Runs SynPracticeActivity.onMainThreadAction when UIThreadUtil invokes it, holding the activity
 * until then.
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
        SynPracticeActivity.onMainThreadAction(activity);
    }
}
