/*
 * The main-thread final step of the chain that SubmitQuestionCallback builds after a successful
 * submit. It moves the activity to its next question, or to the completion dialog after the last
 * one.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Holds the enclosing callback so the handler can reach its activity.
 */
final class SwitchQuestionAction implements Consumer {
    private final SubmitQuestionCallback callback;

    private SwitchQuestionAction(SubmitQuestionCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SubmitQuestionCallback callback) {
        return new SwitchQuestionAction(callback);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // The emitted value is ignored by the handler.
        SubmitQuestionCallback.handleSwitchQuestion(this.callback, (Integer) arg);
    }
}
