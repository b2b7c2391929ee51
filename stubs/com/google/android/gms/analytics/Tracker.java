/*
 * Stands in for Google Analytics' Tracker: a plain stand-in that sends no hit.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
