/*
 * Ends the introduction countdown: nextQuestion() shows the subject at the current index, then
 * startQuestionTimer() begins the reading stage of that question.
 */
package com.fenvolio.im.frame.game;

import com.fenvolio.im.frame.game.callback.GameTimerCallback;

/**
 * After the introduction the first question is shown and read.
 */
class IntroTimerCallback implements GameTimerCallback {
    final GameActivity activity;

    IntroTimerCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.nextQuestion();
        activity.startQuestionTimer();
    }
}
