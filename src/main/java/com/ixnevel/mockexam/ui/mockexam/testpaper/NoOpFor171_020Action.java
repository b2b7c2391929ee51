/*
 * Stateless Consumer that passes each emitted value, cast to Integer, to the static
 * TestPaperActivity.handleNoOpFor171_020 and nothing else.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Captures nothing, so one shared static instance serves every caller.
 */
final class NoOpFor171_020Action implements Consumer {
    private static final NoOpFor171_020Action instance = new NoOpFor171_020Action();

    private NoOpFor171_020Action() {
    }

    public static Consumer create() {
        // Callers get the same object each time, so identity comparisons between results hold.
        return instance;
    }

    @Override
    public void accept(Object arg) throws Exception {
        // Throws ClassCastException for a non-Integer value; a null value reaches the handler as
        // null.
        TestPaperActivity.handleNoOpFor171_020((Integer) arg);
    }
}
