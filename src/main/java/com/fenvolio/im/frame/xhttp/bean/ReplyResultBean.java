/*
 * Wraps a single ReplyData under data, beside SuperBean's result and msg.
 */
package com.fenvolio.im.frame.xhttp.bean;

public class ReplyResultBean extends SuperBean {

    ReplyData data;

    public ReplyData getData() {
        return data;
    }
}
