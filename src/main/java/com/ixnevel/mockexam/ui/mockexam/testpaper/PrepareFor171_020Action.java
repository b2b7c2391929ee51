/*
 * Adapts TestPaperActivity.handlePrepareFor171_020 to RxJava's single-argument Consumer. create
 * binds the three context objects once, and the stream contributes only the Integer, so an
 * emission of 0 becomes handlePrepareFor171_020(activity, entity, view, 0).
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Binds the activity, entity and view captured at creation, then forwards each emitted value to
 * handlePrepareFor171_020. The captured references are final, so every call sees the same
 * three objects.
 */
final class PrepareFor171_020Action implements Consumer {
    private final TestPaperActivity activity;
    private final TestPaperEntity entity;
    private final View view;

    private PrepareFor171_020Action(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        this.activity = testPaperActivity;
        this.entity = testPaperEntity;
        this.view = view;
    }

    /**
     * Each call builds a new instance; two consumers made from the same three objects are separate
     * objects but forward identically to the handler.
     */
    public static Consumer create(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        return new PrepareFor171_020Action(testPaperActivity, testPaperEntity, view);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // The cast throws ClassCastException for any non-Integer value before the target runs.
        TestPaperActivity.handlePrepareFor171_020(this.activity, this.entity, this.view, (Integer) arg);
    }
}
