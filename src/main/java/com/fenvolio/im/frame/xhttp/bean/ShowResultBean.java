/*
 * Wraps a single SecondaryReplyData under data, beside SuperBean's result and msg.
 */
package com.fenvolio.im.frame.xhttp.bean;

public class ShowResultBean extends SuperBean {

    SecondaryReplyData data;

    public SecondaryReplyData getData() {
        return data;
    }
}
