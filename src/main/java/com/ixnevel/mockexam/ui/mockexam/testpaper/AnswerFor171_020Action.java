/*
 * Wraps the static handleAnswerFor171_020 as an RxJava Consumer. create fixes the activity, view
 * and paper entity once, and each accept forwards them together with the emitted value. Because
 * Consumer is used raw, callers may pass any object, and only the cast inside accept checks it at
 * run time.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Unlike most siblings, the view is held before the entity, matching the parameter order of
 * handleAnswerFor171_020; swapping fields without the target breaks compilation.
 */
final class AnswerFor171_020Action implements Consumer {
    private final TestPaperActivity activity;
    private final View view;
    private final TestPaperEntity entity;

    private AnswerFor171_020Action(TestPaperActivity testPaperActivity, View view, TestPaperEntity testPaperEntity) {
        this.activity = testPaperActivity;
        this.view = view;
        this.entity = testPaperEntity;
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static Consumer create(TestPaperActivity testPaperActivity, View view, TestPaperEntity testPaperEntity) {
        return new AnswerFor171_020Action(testPaperActivity, view, testPaperEntity);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // The argument order here must follow the target's signature: activity, view, entity, then
        // the Integer.
        TestPaperActivity.handleAnswerFor171_020(this.activity, this.view, this.entity, (Integer) arg);
    }
}
