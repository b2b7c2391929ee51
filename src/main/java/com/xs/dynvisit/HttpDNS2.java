/*
 * Stands in for the speech-evaluation SDK's com.xs.dynvisit.HttpDNS2 (served by no registry): looks up
 * a usable address of the evaluation service. No lookup service can be had here, so every lookup
 * fails and the engine keeps the address it was given (setServerAPI).
 */
package com.xs.dynvisit;

import android.content.Context;

import app.callback.DnsCallback;

public class HttpDNS2 {

    /**
     * Default hosts of the evaluation service: the engine's address until setServerAPI, and the
     * trial host at index 6.
     */
    public static final String[] NATIVE_URLS_DEBUG = {"localhost", "localhost", "localhost", "localhost",
            "localhost", "localhost", "localhost/trial"};

    /**
     * The only state kept. It stays null until setHttpDnsListener is called.
     */
    private DnsCallback listener;

    /**
     * All three arguments are ignored.
     */
    public HttpDNS2(Context context, String appKey, String channel) {
    }

    public void setHttpDnsListener(DnsCallback listener) {
        this.listener = listener;
    }

    /**
     * Reports failure through httpDNSDataFail, and only when a listener is set. Without one the
     * call does nothing.
     */
    public void getCurrentUsableIp() {
        if (listener != null) {
            listener.httpDNSDataFail();
        }
    }

    /**
     * Schedules nothing: it runs one lookup at once, and that lookup fails as getCurrentUsableIp
     * does.
     */
    public void updateWssUrlWithTimer() {
        getCurrentUsableIp();
    }
}
