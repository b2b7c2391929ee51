package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Holds the enclosing callback so the handler can reach its activity.
 */
final class TestPaperActivity$14$$Lambda$1 implements Consumer {
    private final TestPaperActivity$14 arg$1;

    private TestPaperActivity$14$$Lambda$1(TestPaperActivity$14 callback) {
        this.arg$1 = callback;
    }

    public static Consumer lambdaFactory$(TestPaperActivity$14 callback) {
        return new TestPaperActivity$14$$Lambda$1(callback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Integer value throws ClassCastException.
        TestPaperActivity$14._lambda$onSuccess$0(this.arg$1, (Integer) obj);
    }
}
