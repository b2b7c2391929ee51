/*
 * Wraps a deferred call that updates one text-evaluation score on an XSSentenceActivity. The
 * position and value are captured when the action is built and passed on when the UI-thread
 * utility runs it.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class SentenceIndexedAction implements UIThreadUtil.OnMainAction {
    private final XSSentenceActivity activity;
    private final int position;
    private final int value;

    private SentenceIndexedAction(XSSentenceActivity activity, int position, int value) {
        this.activity = activity;
        this.position = position;
        this.value = value;
    }

    /**
     * i becomes the position, so the update targets the index known when the action was built, not
     * when it runs.
     */
    public static UIThreadUtil.OnMainAction create(XSSentenceActivity activity, int i, int value) {
        return new SentenceIndexedAction(activity, i, value);
    }

    @Override
    public void action() {
        activity.updateTextEvalScore(position, value);
    }
}
