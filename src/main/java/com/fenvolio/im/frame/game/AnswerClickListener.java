/*
 * Handles a pick in the answer list, but only after the answer button was pressed and while the
 * countdown is still running. It stops that countdown, scores the pick against the current
 * subject's right_num, and then, unless updateScores() returns true, hides the answers and moves
 * on to the next question and its timer. It shares the round's state (currentIndex, answersShown,
 * countdownTask) with the timer callbacks.
 */
package com.fenvolio.im.frame.game;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * After pressing the answer button the player picks an answer: a right one wins a point, a
 * wrong one loses one, and the round goes on.
 */
class AnswerClickListener implements AdapterView.OnItemClickListener {
    final GameActivity activity;

    AnswerClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Answers count only while the player holds the answer chance.
        if (activity.answerButton.getVisibility() == View.VISIBLE || activity.countdownTask == null
                || !activity.countdownTask.running) {
            return;
        }
        // Stopping first clears the task's running flag, so its onPostExecute will not also fire
        // the countdown callback for a question already scored.
        activity.countdownTask.stop();
        // position is compared directly with right_num, so the list order must match the subject's
        // answer numbering, counted from 0.
        boolean right = position == activity.subjects.get(activity.currentIndex).right_num;
        // A right pick adds 1 and a wrong one subtracts 1 from the score of the player at index 4;
        // the toast then tells which of the two happened.
        activity.players.get(4).score += right ? 1 : -1;
        ToastUtils2.showShortToast(activity, right ? "回答正确" : "回答错误");
        if (activity.updateScores()) {
            return;
        }
        activity.hideAnswers();
        activity.answersShown = false;
        // The index advances before nextQuestion(). The timer restarts only while a subject
        // remains, so past the last one no new stage starts.
        activity.currentIndex++;
        activity.nextQuestion();
        if (activity.currentIndex < activity.subjects.size()) {
            activity.startQuestionTimer();
        }
    }
}
