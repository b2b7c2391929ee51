/*
 * Runs when the answer-button countdown ends without a press. It hides the button and the answers,
 * advances currentIndex and calls nextQuestion(). The question timer starts again only while
 * currentIndex is still below subjects.size(); no score changes on this path.
 */
package com.fenvolio.im.frame.game;

import android.view.View;

import com.fenvolio.im.frame.game.callback.GameTimerCallback;

/**
 * The answer button was not pressed in time: the round goes on with the next question.
 */
class AnswerTimerCallback implements GameTimerCallback {
    final GameActivity activity;

    AnswerTimerCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.answerButton.setVisibility(View.GONE);
        activity.hideAnswers();
        activity.answersShown = false;
        activity.currentIndex++;
        activity.nextQuestion();
        if (activity.currentIndex < activity.subjects.size()) {
            activity.startQuestionTimer();
        }
    }
}
