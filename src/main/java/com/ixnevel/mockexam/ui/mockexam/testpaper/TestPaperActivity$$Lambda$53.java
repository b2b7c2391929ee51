package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Binds only the activity and entity, with no view, and forwards each emitted value to
 * _lambda$controllerOral$52. A new instance is made per factory call.
 */
final class TestPaperActivity$$Lambda$53 implements Consumer {
    private final TestPaperActivity arg$1;
    private final TestPaperEntity arg$2;

    private TestPaperActivity$$Lambda$53(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity) {
        this.arg$1 = testPaperActivity;
        this.arg$2 = testPaperEntity;
    }

    public static Consumer lambdaFactory$(TestPaperActivity testPaperActivity, TestPaperEntity testPaperEntity) {
        return new TestPaperActivity$$Lambda$53(testPaperActivity, testPaperEntity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Non-Integer values fail the cast with ClassCastException.
        TestPaperActivity._lambda$controllerOral$52(this.arg$1, this.arg$2, (Integer) obj);
    }
}
