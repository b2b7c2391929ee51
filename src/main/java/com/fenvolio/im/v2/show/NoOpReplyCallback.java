/*
 * Empty reply callback. Success and error are both dropped, so a reply sent with it shows no
 * message and changes no list.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Stands in when a reply is sent without a callback: the result is not needed.
 */
class NoOpReplyCallback extends ReplyLauncher.ReplyCallback {

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
    }

    @Override
    public void onReplyError(String error) {
    }
}
