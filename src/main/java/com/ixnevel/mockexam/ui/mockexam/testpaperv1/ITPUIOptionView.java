package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

import java.util.ArrayList;
import java.util.Map;

/**
 * View contract the paper flow calls to render each exam state: submitting, evaluating, listening,
 * answer timing and failures.
 */
public interface ITPUIOptionView {
    void drawUIPaperSubmitCompleted();

    void drawUIPaperSubmitting();

    void drawUIPaperSubmitFailed(CountDownLatchWithTag countDownLatchWithTag, String errorCode, boolean seekAnswer);

    void drawUINoUserInfo(CountDownLatchWithTag countDownLatchWithTag, String sessionId);

    void drawUINetException();

    boolean isNetConnected();

    /**
     * count is compared against questionSize to show queue submission progress.
     */
    void drawUIEvalQueueSubmitting(int count, int questionSize);

    void drawUICompletePaper();

    void showUICanJumpAudio();

    void drawUIWaitTime(double waitTime);

    void drawUIAudioEvaluateComplete();

    void drawUICurrentReading(int sectionIndex, int currentQuestionIsIndex);

    void drawUIGettingPrepareInfo();

    void drawUIGettingPrepareOver();

    void drawUIAnswerTime(boolean switchReadFinish, double firstAnxietyTime);

    void drawOnePaperOnView(ArrayList<Object> viewItems, boolean isRefresh);

    void drawUIAudioEvaluating();

    /**
     * Receives the running evaluation count with the question and section totals.
     */
    void updateEvalQueueSize(int run_eval_size, int questionCount, int sectionCount);

    void drawUIListenQuestion();

    void drawUIListenTips();

    void disableEdit(int sectionId, int questionId);

    String getNativeCachePath();

    void makeUnScrollable();

    void makeCanScrollable();

    void hideUICanJumpAudio();

    /**
     * Returns the entered answers for one question, identified by both section and question ids.
     */
    Map<String, String> getAnswerOfQuestion(int sectionId, int questionId);

    void drawMoreThanZeroPlay(int questionId);

    /**
     * Reports count of failed submissions against the maxCount allowed.
     */
    void showSubmitMultipleFailed(int count, int maxCount);
}
