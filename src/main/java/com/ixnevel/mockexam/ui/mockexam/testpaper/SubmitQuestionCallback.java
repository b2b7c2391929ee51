/*
 * Receives the result of each per-question submission sent by TestPaperActivity.submitQuestion. On
 * success it clears the evaluation ids. When isSwitchQuestion is set, it then runs two steps:
 * StopRecordForChoiceAction on a new thread, then SwitchQuestionAction on the main thread, which
 * shows the next question or ends the paper. It also asks the activity to start the total timer,
 * which notifyTotalTimeThread starts only once. On failure it drops every shared subscription and
 * shows a dialog whose only button closes the activity.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.util.Log;

import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.corelib.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Result handler for the start-test-task request. Success resets evaluation parameters and starts
 * the total timer; failure cancels pending work and shows a failure dialog.
 */
class SubmitQuestionCallback implements ObserverCallback<String> {
    /**
     * Fixed at construction; submitQuestion always passes true and the question's category.
     */
    final TestPaperActivity testPaperActivity;
    final boolean isSwitchQuestion;
    final int categoryId;

    SubmitQuestionCallback(final TestPaperActivity testPaperActivity, final boolean isSwitchQuestion, final int categoryId) {
        this.testPaperActivity = testPaperActivity;
        this.isSwitchQuestion = isSwitchQuestion;
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(String testTaskResult) {
        DialogUtils.closeLoadingDialog();
        Log.w("TestPaperActivity", "startTestTask onSuccess: " + testTaskResult);
        // The ids were already sent with this submit; clearing them keeps a later question from
        // reusing them.
        testPaperActivity.resetCurrentEvalParams();

        if (this.isSwitchQuestion) {
            // The category id is checked on a new thread, then the switch runs on
            // AndroidSchedulers.mainThread(). Adding it to mCompositeDisposable lets onFailure cancel it.
            testPaperActivity.mCompositeDisposable.add(Observable.just(Integer.valueOf(this.categoryId))
                    .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .doOnNext(StopRecordForChoiceAction.create(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SwitchQuestionAction.create(this)));
        }
        // 通知总计时任务开始.
        testPaperActivity.notifyTotalTimeThread();
    }

    static void handleStopRecordForChoice(final SubmitQuestionCallback callback, Integer categoryId) throws Exception {
        // Only category 106 stops the recording; every id still reaches the switch.
        if (categoryId.intValue() == 106) {
            callback.testPaperActivity.dingStopRecord();
        }
    }

    static void handleSwitchQuestion(final SubmitQuestionCallback callback, Integer categoryId) throws Exception {
        // Both flags false make startSwitch pick mCurrent + 1; for example, question index 2 moves
        // to 3.
        callback.testPaperActivity.startSwitch(false, false);
    }

    @Override
    public void onFailure(String code, String message, boolean isBreak) {
        Log.d("TestPaperActivity", "startTestTask onFailure: " + code + "  message: " + message);
        // Disposes every subscription in the shared container, not only this request's.
        testPaperActivity.mCompositeDisposable.dispose();
        DialogUtils.closeLoadingDialog();
        // Runs after the loading dialog closes, so the failure dialog is not left under it.
        testPaperActivity.submitTPinfoFailureDialog(code, isBreak);
    }
}
