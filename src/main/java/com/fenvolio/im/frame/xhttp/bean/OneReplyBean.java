/*
 * Wraps one ReplyData in a package-private data field exposed through getData and setData.
 */
package com.fenvolio.im.frame.xhttp.bean;

public class OneReplyBean extends SuperBean {
    ReplyData data;

    public ReplyData getData() {
        return data;
    }

    public void setData(ReplyData data) {
        this.data = data;
    }
}
