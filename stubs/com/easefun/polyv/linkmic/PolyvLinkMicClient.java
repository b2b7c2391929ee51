/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.linkmic;

public class PolyvLinkMicClient {

    private static final PolyvLinkMicClient INSTANCE = new PolyvLinkMicClient();

    public static PolyvLinkMicClient getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the app id and secret; the SDK keeps them.
     */
    public void setAppIdSecret(String appId, String appSecret) {
    }
}
