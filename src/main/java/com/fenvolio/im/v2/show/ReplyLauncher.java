/*
 * Static helpers that send reply, praise and text actions through one HTTP publish call, differing
 * only in the index, level, action code and content they pass. Each result reaches a ReplyCallback
 * through ReplyRequestCallback. A null callback is replaced with a no-op, so the request still
 * runs.
 */
package com.fenvolio.im.v2.show;

import android.app.Activity;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

public class ReplyLauncher {

    public static void sendSecondaryReply(Activity activity, String replyId, int index, ReplyCallback callback) {
        sendReply(activity, replyId, index, 2, 4, null, callback);
    }

    public static void sendPrimaryReply(Activity activity, String replyId, int index, ReplyCallback callback) {
        sendReply(activity, replyId, index, 1, 4, null, callback);
    }

    /**
     * Praise always uses index 1 and level 2 and has no callback, so its outcome is ignored.
     * taskOrNot picks action code 2 or 3; for example, false gives 3.
     */
    public static void sendPraise(Activity activity, String replyId, boolean taskOrNot) {
        int type = taskOrNot ? 2 : 3;
        sendReply(activity, replyId, 1, 2,
                type, null, null);
    }

    /**
     * Uses the same codes as sendPraise except level 1, which is the only difference between
     * praising and cancelling.
     */
    public static void cancelPraise(Activity activity, String replyId, boolean taskOrNot) {
        int type = taskOrNot ? 2 : 3;
        sendReply(activity, replyId, 1, 1,
                type, null, null);
    }

    public static void sendSecondaryReplyText(Activity activity, String replyId, int index, String content, ReplyCallback callback) {
        sendReply(activity, replyId, index, 2, 1, content, callback);
    }

    public static void sendPrimaryReplyText(Activity activity, String replyId, int index, String content, ReplyCallback callback) {
        sendReply(activity, replyId, index, 1, 1, content, callback);
    }

    /**
     * Content is null for non-text actions. Level and action are passed to the request as given.
     */
    public static void sendReply(Activity activity, String replyId, int index, int level, int action, String content, ReplyCallback callback) {
        if (callback == null) {
            callback = new NoOpReplyCallback();
        }

        HttpRequests.publishReply(activity, replyId, index, level, action, content,
                new ReplyRequestCallback(callback, activity));
    }

    /**
     * Receives the parsed reply data on a result code of 1, or an error string otherwise.
     */
    public static abstract class ReplyCallback {
        public abstract void onReplySuccess(SecondaryReplyData data);
        public abstract void onReplyError(String error);
    }
}
