/*
 * Runs when the choice countdown ends after the answer button was pressed. The score of the player
 * at index 4 drops by one. Unless updateScores() returns true, the answers then hide, currentIndex
 * advances, and the next question and its timer follow, the same steps as a scored pick in
 * AnswerClickListener.
 */
package com.fenvolio.im.frame.game;

import com.fenvolio.im.frame.game.callback.GameTimerCallback;

/**
 * The player pressed the answer button but chose no answer in time, which costs a point.
 */
class ResultTimerCallback implements GameTimerCallback {
    final GameActivity activity;

    ResultTimerCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.players.get(4).score--;
        if (activity.updateScores()) {
            return;
        }
        activity.hideAnswers();
        activity.answersShown = false;
        activity.currentIndex++;
        activity.nextQuestion();
        if (activity.currentIndex < activity.subjects.size()) {
            activity.startQuestionTimer();
        }
    }
}
