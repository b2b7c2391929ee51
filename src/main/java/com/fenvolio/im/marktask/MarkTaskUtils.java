/*
 * Entry points for the marking flow's server requests. Each request method shows the loading
 * dialog, then calls the matching ApiRequests or RequestApi method with that reply's callback
 * wrapped in a CallbackWrapper. The callback closes the dialog on every outcome and hands results
 * on as EventBus2 events, dialogs or toasts. The request* and submitScore methods only forward to
 * these.
 */
package com.fenvolio.im.marktask;

import android.content.Context;

import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.RequestApi;
import com.fenvolio.im.http2.CallbackWrapper;
import com.example.ui.widget.dialog.LoadingDialog;

public class MarkTaskUtils {
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    /**
     * Package-visible and not final; every callback prefixes its log lines with it.
     */
    static String TAG ="MarkTaskUtils";

    public static void getAnswerInfo(Context context, String index, String allotRef) {
        // The dialog opened here is paired with LoadingDialog.dismiss in AnswerInfoCallback, which
        // runs on success, error and network failure alike.
        LoadingDialog.show(context);
        ApiRequests.getQuestionCorrectInfo(context, index, allotRef, new CallbackWrapper(new AnswerInfoCallback(context)));
    }

    public static void getQuestionList(Context context, String allotRef, String classInfoRef) {
        LoadingDialog.show(context);
        // The question list of the allotment classInfoRef; results arrive as event 1001.
        ApiRequests.getTaskCorrectInfo(context, allotRef, classInfoRef, new CallbackWrapper(new QuestionListCallback(context)));
    }

    public static void checkTask(Context context, String taskId, String correctAllotRef, String taskName) {
        LoadingDialog.show(context);
        // correctAllotRef only goes into the request; taskId and taskName are kept in the callback
        // for the marking screen's extras.
        ApiRequests.checkMarkTask(context, taskId, correctAllotRef, new CallbackWrapper(new CheckTaskCallback(context, taskId, taskName)));
    }
    public static void postCorrect(Context context, String answerAllotRef, String correctScores,
                                   String answerCommentScores) {
        LoadingDialog.show(context);
        // Unlike the other requests, this one goes through RequestApi. Replies land in
        // CorrectCallback, which reports an accepted score as event 1005.
        RequestApi.submitCorrectionAllot(context, answerAllotRef, correctScores, answerCommentScores, new CallbackWrapper(new CorrectCallback(context)));
    }
    public static void getAnswerAnalysis(Context context, String index, String allotRef) {
        LoadingDialog.show(context);
        // A successful reply becomes event 1002 carrying the parsed bean.
        ApiRequests.getTaskAnswer(context, index, allotRef, new CallbackWrapper(new AnswerAnalysisCallback(context)));
    }
    /** The names the marking screen uses for the requests above, with the same arguments. */
    public static void requestQuestionList(Context context, String allotRef, String classInfoRef) {
        getQuestionList(context, allotRef, classInfoRef);
    }

    public static void requestAnswerInfo(Context context, String index, String allotRef) {
        getAnswerInfo(context, index, allotRef);
    }

    public static void requestAnswerAnalysis(Context context, String index, String allotRef) {
        getAnswerAnalysis(context, index, allotRef);
    }

    public static void submitScore(Context context, String answerAllotRef, String correctScores,
                                   String answerCommentScores) {
        // Forwards unchanged, so the submission still shows the loading dialog and replies through
        // CorrectCallback.
        postCorrect(context, answerAllotRef, correctScores, answerCommentScores);
    }
}
