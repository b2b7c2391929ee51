/*
 * Posts a reply through HttpRequests.publishReplyWithBelong3 and reports the parsed outcome to a
 * ReplyCallback via ResultParseCallback. sendReply and sendReplyWithText only fix the kinds value,
 * 4 with no content or 1 with text, and then pass everything through to sendReplyWithType.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.app.Activity;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

public class ReplyHelper {

    public static abstract class ReplyCallback {

        public abstract void onSuccess(SecondaryReplyData data);

        public abstract void onFailure(String message);
    }

    public static void sendReply(Activity activity, String replyId, int commentId, ReplyCallback callback) {
        sendReplyWithType(activity, replyId, commentId, 4, null, callback);
    }

    public static void sendReplyWithText(Activity activity, String replyId, int commentId, String content, ReplyCallback callback) {
        sendReplyWithType(activity, replyId, commentId, 1, content, callback);
    }

    public static void sendReplyWithType(Activity activity, String replyId, int commentId, int kinds, String content, ReplyCallback callback) {
        // A null callback is replaced with LoggingReplyCallback, so ResultParseCallback always has
        // a target to report to.
        if (callback == null) {
            callback = new LoggingReplyCallback();
        }
        HttpRequests.publishReplyWithBelong3(activity, replyId, commentId, kinds, content, new ResultParseCallback(callback, activity));
    }
}
