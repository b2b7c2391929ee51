package com.ixnevel.mockexam.ui.mockexam.testpaper;

import g.a.e.g_2;

/**
 * Holds the enclosing callback so the handler can reach its activity.
 */
final class TestPaperActivity$14$$Lambda$2 implements g_2 {
    private final TestPaperActivity$14 arg$1;

    private TestPaperActivity$14$$Lambda$2(TestPaperActivity$14 callback) {
        this.arg$1 = callback;
    }

    public static g_2 lambdaFactory$(TestPaperActivity$14 callback) {
        return new TestPaperActivity$14$$Lambda$2(callback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The emitted value is ignored by the handler.
        TestPaperActivity$14._lambda$onSuccess$1(this.arg$1, (Integer) obj);
    }
}
