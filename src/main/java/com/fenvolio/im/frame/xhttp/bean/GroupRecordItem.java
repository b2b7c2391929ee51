/*
 * Holds one string, msg, returned exactly as stored; decoding it is up to the caller.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * One stored group-chat message: msg is the encoded message.
 */
public class GroupRecordItem implements Serializable {

    String msg;

    public String getMsg() {
        return msg;
    }
}
