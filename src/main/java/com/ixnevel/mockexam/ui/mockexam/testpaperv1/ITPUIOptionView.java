/*
 * Declares the callbacks that a paper-exam screen implements so that other code can drive its
 * display. These cover submission progress and failures, evaluation queue counts, audio and answer
 * timers, and scroll and edit locking. The view also answers a few queries: network state, a cache
 * path and the entered answers for a range of items.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

import java.util.ArrayList;
import java.util.Map;

public interface ITPUIOptionView {
    void drawUIPaperSubmitCompleted();

    void drawUIPaperSubmitting();

    /**
     * Both this callback and drawUINoUserInfo take a CountDownLatchWithTag along with the message,
     * and the implementation decides when that latch is counted down.
     */
    void drawUIPaperSubmitFailed(CountDownLatchWithTag countDownLatchWithTag, String message, boolean seekAnswer);

    void drawUINoUserInfo(CountDownLatchWithTag countDownLatchWithTag, String message);

    void drawUINetException();

    boolean isNetConnected();

    void drawUIEvalQueueSubmitting(int count, int questionSize);

    void drawUICompletePaper();

    void showUICanJumpAudio();

    void drawUIWaitTime(double waitTime);

    void drawUIAudioEvaluateComplete();

    void drawUICurrentReading(int readPosition, int readingPosition);

    void drawUIGettingPrepareInfo();

    void drawUIGettingPrepareOver();

    void drawUIAnswerTime(boolean isAudio, double answerTime);

    /**
     * viewItems is typed as plain Object, so each implementation must recognise the item kinds it
     * receives.
     */
    void drawOnePaperOnView(ArrayList<Object> viewItems, boolean isLastPaper);

    void drawUIAudioEvaluating();

    /**
     * Receives the evaluation queue size with the paper being submitted and the paper count.
     */
    void updateEvalQueueSize(int queueSize, int currentPaper, int paperCount);

    void drawUIListenQuestion();

    void drawUIListenTips();

    void disableEdit(int startPosition, int endPosition);

    String getNativeCachePath();

    void makeUnScrollable();

    void makeCanScrollable();

    void hideUICanJumpAudio();

    /**
     * Returns the entered answers of the items from startPosition to endPosition.
     */
    Map<String, String> getAnswerOfQuestion(int startPosition, int endPosition);

    void drawMoreThanZeroPlay(int playedNum);

    void showSubmitMultipleFailed(int count, int maxCount);
}
