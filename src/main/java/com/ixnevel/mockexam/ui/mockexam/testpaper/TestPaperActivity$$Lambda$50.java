package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Binds the activity, entity and view captured at creation, then forwards each emitted value to
 * _lambda$controllerOral$49. The captured references are final, so every call sees the same three
 * objects.
 */
final class TestPaperActivity$$Lambda$50 implements Consumer {
    private final TestPaperActivity arg$1;
    private final TestPaperEntity arg$2;
    private final View arg$3;

    private TestPaperActivity$$Lambda$50(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        this.arg$1 = testPaperActivity;
        this.arg$2 = testPaperEntity;
        this.arg$3 = view;
    }

    public static Consumer lambdaFactory$(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity, View view) {
        return new TestPaperActivity$$Lambda$50(testPaperActivity, testPaperEntity, view);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws ClassCastException for any non-Integer value before the target runs.
        TestPaperActivity._lambda$controllerOral$49(this.arg$1, this.arg$2, this.arg$3, (Integer) obj);
    }
}
