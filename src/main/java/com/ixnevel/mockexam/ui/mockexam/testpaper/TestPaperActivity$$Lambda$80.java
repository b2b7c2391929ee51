package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

final class TestPaperActivity$$Lambda$80 implements Consumer {
    /**
     * Captures no state, so one shared instance serves every caller.
     */
    private static final TestPaperActivity$$Lambda$80 instance = new TestPaperActivity$$Lambda$80();

    private TestPaperActivity$$Lambda$80() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A value that is not an Integer throws ClassCastException.
        TestPaperActivity._lambda$controller174$84((Integer) obj);
    }
}
