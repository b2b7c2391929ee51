/*
 * Stateless Consumer that forwards each emitted value, cast to Integer, to the static
 * TestPaperActivity.handleNoOpFor174.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

final class NoOpFor174Action implements Consumer {
    /**
     * Captures no state, so one shared instance serves every caller.
     */
    private static final NoOpFor174Action instance = new NoOpFor174Action();

    private NoOpFor174Action() {
    }

    /**
     * Always returns the same shared instance, so results compare equal by identity.
     */
    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A value that is not an Integer throws ClassCastException.
        TestPaperActivity.handleNoOpFor174((Integer) arg);
    }
}
