/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.foundationsdk.net;

/** A reply of the Polyv service that reports a failure. */
public class PolyvResponseBean<T> {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
