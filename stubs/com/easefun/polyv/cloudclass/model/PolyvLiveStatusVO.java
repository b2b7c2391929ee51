/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO {

    /** The status as "state,kind", e.g. "live,alone". */
    private String data;

    public String getData() {
        return data;
    }
}
