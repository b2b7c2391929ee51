package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Captures nothing, so one shared static instance serves every caller.
 */
final class TestPaperActivity$$Lambda$73 implements Consumer {
    private static final TestPaperActivity$$Lambda$73 instance = new TestPaperActivity$$Lambda$73();

    private TestPaperActivity$$Lambda$73() {
    }

    public static Consumer lambdaFactory$() {
        // Callers get the same object each time, so identity comparisons between results hold.
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        TestPaperActivity._lambda$controller171$74((Integer) obj);
    }
}
