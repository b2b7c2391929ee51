/*
 * Ends the question-reading countdown: showAnswers() puts the choices on screen, then
 * startAnswerTimer() opens the window in which the answer button may be pressed.
 */
package com.fenvolio.im.frame.game;

import com.fenvolio.im.frame.game.callback.GameTimerCallback;

/**
 * Once the question is read its answers show and the answer button may be pressed.
 */
class QuestionTimerCallback implements GameTimerCallback {
    final GameActivity activity;

    QuestionTimerCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.showAnswers();
        activity.startAnswerTimer();
    }
}
