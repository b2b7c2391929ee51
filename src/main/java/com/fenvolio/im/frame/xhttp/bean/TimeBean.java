/*
 * Carries the server time as a plain long in the answer's data.
 */
package com.fenvolio.im.frame.xhttp.bean;

/**
 * The server's time, in milliseconds.
 */
public class TimeBean extends SuperBean {

    public long data;

    public long getData() {
        return data;
    }
}
