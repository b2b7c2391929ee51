/*
 * Adapts TestPaperActivity.handleOralAnswerEnd to RxJava's Consumer, passing the activity and
 * paper entity captured by create before each emitted value cast to Integer.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Binds only the activity and entity, with no view, and forwards each emitted value to
 * handleOralAnswerEnd. A new instance is made per factory call.
 */
final class OralAnswerEndAction implements Consumer {
    /**
     * Both references are final and set once, so every emission is handled with the same activity
     * and entity.
     */
    private final TestPaperActivity activity;
    private final TestPaperEntity entity;

    /**
     * Private constructor, so instances come only from create.
     */
    private OralAnswerEndAction(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity) {
        this.activity = testPaperActivity;
        this.entity = testPaperEntity;
    }

    public static Consumer create(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity) {
        return new OralAnswerEndAction(testPaperActivity, testPaperEntity);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // Non-Integer values fail the cast with ClassCastException.
        TestPaperActivity.handleOralAnswerEnd(this.activity, this.entity, (Integer) arg);
    }
}
