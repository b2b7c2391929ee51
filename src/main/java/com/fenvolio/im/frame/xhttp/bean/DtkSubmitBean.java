/*
 * Holds a single public long that can be read directly or through getData; it stays 0 when absent.
 */
package com.fenvolio.im.frame.xhttp.bean;

/**
 * The answer to an answer-sheet submit: data is the server time in seconds.
 */
public class DtkSubmitBean extends SuperBean {

    public long data;

    public long getData() {
        return data;
    }
}
