package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Unlike most siblings, the view is held before the entity, matching the parameter order of
 * _lambda$controller171$73; swapping fields without the target breaks compilation.
 */
final class TestPaperActivity$$Lambda$72 implements Consumer {
    private final TestPaperActivity arg$1;
    private final View arg$2;
    private final TestPaperEntity arg$3;

    private TestPaperActivity$$Lambda$72(TestPaperActivity testPaperActivity, View view, TestPaperEntity testPaperEntity) {
        this.arg$1 = testPaperActivity;
        this.arg$2 = view;
        this.arg$3 = testPaperEntity;
    }

    public static Consumer lambdaFactory$(TestPaperActivity testPaperActivity, View view, TestPaperEntity testPaperEntity) {
        return new TestPaperActivity$$Lambda$72(testPaperActivity, view, testPaperEntity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The argument order here must follow the target's signature: activity, view, entity, then
        // the Integer.
        TestPaperActivity._lambda$controller171$73(this.arg$1, this.arg$2, this.arg$3, (Integer) obj);
    }
}
