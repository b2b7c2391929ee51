/*
 * Forwards each Integer an RxJava stream emits to
 * TestPaperActivity.handlePlayQuestionAndPrepareFor174, adding the activity, entity and view that
 * create captured. The handler is static, so the activity is passed explicitly as its first
 * argument.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Captures the activity, paper entity and view when created, so the callback can later pass all
 * three along with each emitted value.
 */
final class PlayQuestionAndPrepareFor174Action implements Consumer {
    private final TestPaperActivity activity;
    private final TestPaperEntity entity;
    /**
     * Final like the other two fields, so the same view object reaches the handler on every
     * emission for the life of this instance.
     */
    private final View view;

    private PlayQuestionAndPrepareFor174Action(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        this.activity = testPaperActivity;
        this.entity = testPaperEntity;
        this.view = view;
    }

    public static Consumer create(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        return new PlayQuestionAndPrepareFor174Action(testPaperActivity, testPaperEntity, view);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A value that is not an Integer throws ClassCastException here; null passes the cast
        // unchanged.
        TestPaperActivity.handlePlayQuestionAndPrepareFor174(this.activity, this.entity, this.view, (Integer) arg);
    }
}
