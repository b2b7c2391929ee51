/*
 * Static helper with no instances. It sends the praise toggle for a show through TaskLauncher and
 * toasts a failure message if one comes back.
 */
package com.fenvolio.im.v2.show;

import android.app.Activity;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * Requests of the campus show list that have no screen of their own.
 */
final class ShowReplyRequests {

    private ShowReplyRequests() {
    }

    /**
     * Praises (flag true) or takes back the praise (flag false) of one show. A show is a reply
     * without a task, so the reply praise request goes out with an empty task id. The list is
     * updated by the caller before the answer comes; a failure only shows the server's message.
     */
    static void update(Activity activity, String replyId, boolean flag) {
        // With no activity or no reply id, nothing is sent and no listener is created.
        if (activity == null || replyId == null) {
            return;
        }
        TaskLauncher.praiseReply(activity, replyId, "", flag, new PraiseListener(activity));
    }

    /**
     * Keeps the activity only as the context for a failure toast.
     */
    static final class PraiseListener extends TaskLauncher.Listener {
        final Activity activity;

        PraiseListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(String message) {
            // A null or empty message is dropped, so a failure without text passes without any
            // notice.
            if (message != null && message.length() > 0) {
                ToastUtils2.showShortToast(activity, message);
            }
        }

        @Override
        public void onSuccess() {
        }
    }
}
