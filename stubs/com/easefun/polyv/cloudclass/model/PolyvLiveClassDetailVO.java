/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveClassDetailVO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rtcType;

        public String getRtcType() {
            return rtcType;
        }
    }
}
