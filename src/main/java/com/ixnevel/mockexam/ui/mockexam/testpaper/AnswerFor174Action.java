/*
 * Forwards every value emitted to this Consumer to TestPaperActivity.handleAnswerFor174, along
 * with the activity, paper entity and view fixed by create. The raw Consumer type gives no
 * compile-time check on the emitted value, so the Integer cast in accept is the only check.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Captures the activity, paper entity and view when created, so each emitted value reaches the
 * handler with that fixed context.
 */
final class AnswerFor174Action implements Consumer {
    private final TestPaperActivity activity;
    private final TestPaperEntity entity;
    private final View view;

    private AnswerFor174Action(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        this.activity = testPaperActivity;
        this.entity = testPaperEntity;
        this.view = view;
    }

    /**
     * Each call builds a fresh instance, so two results are never the same object.
     */
    public static Consumer create(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        return new AnswerFor174Action(testPaperActivity, testPaperEntity, view);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A value that is not an Integer throws ClassCastException here; null passes the cast
        // unchanged.
        TestPaperActivity.handleAnswerFor174(this.activity, this.entity, this.view, (Integer) arg);
    }
}
