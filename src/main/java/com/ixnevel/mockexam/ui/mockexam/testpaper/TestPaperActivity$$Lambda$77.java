package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Captures nothing, so one shared static instance serves every caller.
 */
final class TestPaperActivity$$Lambda$77 implements Consumer {
    private static final TestPaperActivity$$Lambda$77 instance = new TestPaperActivity$$Lambda$77();

    private TestPaperActivity$$Lambda$77() {
    }

    public static Consumer lambdaFactory$() {
        // Callers get the same object each time, so identity comparisons between results hold.
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        TestPaperActivity._lambda$controller171_020$80((Integer) obj);
    }
}
