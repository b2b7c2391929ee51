/*
 * Configures a WebView at construction so that web lessons can run scripts, keep DOM storage and
 * start media by themselves.
 */
package com.ixnevel.corelib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView of the module's web lessons: JavaScript and DOM storage on, media plays without a tap.
 */
public class XSWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public XSWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
