/*
 * Implemented by each stage's handler and passed to CountdownTask, which calls it at most once, on
 * the main thread.
 */
package com.fenvolio.im.frame.game.callback;

/**
 * Told when a stage of the quiz round has run its time.
 */
public interface GameTimerCallback {
    void onCountdownFinished();
}
