/*
 * Adapts TestPaperActivity.handleChoicePlayBigQuestionDesBeijin to RxJava's Consumer. create fixes
 * the activity and paper entity, and each accept forwards them with the emitted value cast to
 * Integer.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Captures only the activity and paper entity; unlike the view-capturing variants, the handler
 * receives no view.
 */
final class ChoicePlayBigQuestionDesBeijinAction implements Consumer {
    /**
     * Both references are final, so every emission sees the same activity and entity.
     */
    private final TestPaperActivity activity;
    private final TestPaperEntity entity;

    /**
     * The private constructor keeps construction inside create, which returns a new instance on
     * every call.
     */
    private ChoicePlayBigQuestionDesBeijinAction(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity) {
        this.activity = testPaperActivity;
        this.entity = testPaperEntity;
    }

    public static Consumer create(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity) {
        return new ChoicePlayBigQuestionDesBeijinAction(testPaperActivity, testPaperEntity);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A value that is not an Integer throws ClassCastException here; null passes the cast
        // unchanged.
        TestPaperActivity.handleChoicePlayBigQuestionDesBeijin(this.activity, this.entity, (Integer) arg);
    }
}
