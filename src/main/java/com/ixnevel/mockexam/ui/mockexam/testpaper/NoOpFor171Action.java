/*
 * Stateless Consumer that hands each emitted value, cast to Integer, to the static
 * TestPaperActivity.handleNoOpFor171 with no other arguments.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Captures nothing, so one shared static instance serves every caller.
 */
final class NoOpFor171Action implements Consumer {
    private static final NoOpFor171Action instance = new NoOpFor171Action();

    private NoOpFor171Action() {
    }

    public static Consumer create() {
        // Callers get the same object each time, so identity comparisons between results hold.
        return instance;
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A non-Integer value throws ClassCastException here; null passes the cast.
        TestPaperActivity.handleNoOpFor171((Integer) arg);
    }
}
