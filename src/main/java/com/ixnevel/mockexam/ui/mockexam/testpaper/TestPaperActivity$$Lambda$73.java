package com.ixnevel.mockexam.ui.mockexam.testpaper;

import g.a.e.g_2;

/**
 * Captures nothing, so one shared static instance serves every caller.
 */
final class TestPaperActivity$$Lambda$73 implements g_2 {
    private static final TestPaperActivity$$Lambda$73 instance = new TestPaperActivity$$Lambda$73();

    private TestPaperActivity$$Lambda$73() {
    }

    public static g_2 lambdaFactory$() {
        // Callers get the same object each time, so identity comparisons between results hold.
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        TestPaperActivity._lambda$controller171$74((Integer) obj);
    }
}
