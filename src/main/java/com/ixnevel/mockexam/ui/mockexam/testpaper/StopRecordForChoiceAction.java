/*
 * The worker-thread step of the chain that runs after a successful submit. It passes the emitted
 * category id on, and recording is stopped only for category 106.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Holds the enclosing callback so the handler can reach its activity.
 */
final class StopRecordForChoiceAction implements Consumer {
    private final SubmitQuestionCallback callback;

    private StopRecordForChoiceAction(SubmitQuestionCallback callback) {
        this.callback = callback;
    }

    /**
     * A new instance is made for each successful submit.
     */
    public static Consumer create(SubmitQuestionCallback callback) {
        return new StopRecordForChoiceAction(callback);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A non-Integer value throws ClassCastException.
        SubmitQuestionCallback.handleStopRecordForChoice(this.callback, (Integer) arg);
    }
}
