/*
 * Main-thread action holding an XSTextActivity and two indexes fixed at creation. When
 * UIThreadUtil runs it, it passes them unchanged to updateReEvalScore.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Carries the two indexes to XSTextActivity.updateReEvalScore, which updates the re-evaluated
 * score for that entry.
 */
final class TextMainAction implements UIThreadUtil.OnMainAction {
    private final XSTextActivity activity;
    /**
     * The fields are final, so each action carries the indexes it was created with, even if the
     * caller's values change before it runs.
     */
    private final int firstIndex;
    private final int secondIndex;

    private TextMainAction(XSTextActivity activity, int firstIndex, int secondIndex) {
        this.activity = activity;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public static UIThreadUtil.OnMainAction create(XSTextActivity activity, int firstIndex, int secondIndex) {
        return new TextMainAction(activity,firstIndex,secondIndex);
    }

    @Override
    public void action() {
        activity.updateReEvalScore(firstIndex, secondIndex);
    }
}
