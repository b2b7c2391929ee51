/*
 * Fallback reply callback that only logs the outcome, with the failure message appended, at warn
 * level.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

final class LoggingReplyCallback extends ReplyHelper.ReplyCallback {

    @Override
    public void onSuccess(SecondaryReplyData data) {
        Logger.warn("onSuccess");
    }

    @Override
    public void onFailure(String message) {
        Logger.warn("onFailure " + message);
    }
}
