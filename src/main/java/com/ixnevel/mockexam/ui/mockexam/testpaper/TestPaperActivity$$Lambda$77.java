package com.ixnevel.mockexam.ui.mockexam.testpaper;

import g.a.e.g_2;

/**
 * Captures nothing, so one shared static instance serves every caller.
 */
final class TestPaperActivity$$Lambda$77 implements g_2 {
    private static final TestPaperActivity$$Lambda$77 instance = new TestPaperActivity$$Lambda$77();

    private TestPaperActivity$$Lambda$77() {
    }

    public static g_2 lambdaFactory$() {
        // Callers get the same object each time, so identity comparisons between results hold.
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        TestPaperActivity._lambda$controller171_020$80((Integer) obj);
    }
}
