/*
 * Opens a third-party sign-in page. It builds a WebView in code as the whole content, turns on
 * JavaScript and DOM storage, and keeps navigation inside the view with a plain WebViewClient.
 * Page alerts go to ThirdWebChromeClient, and then the "url" extra is loaded.
 */
package com.fenvolio.im.mvp.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.frame.superclass.SuperBaseActivity;

/**
 * The sign-in page of a third-party project (the "url" extra). The page answers through a
 * JavaScript alert (see ThirdWebChromeClient); a successful answer ends this screen with
 * {@link #RESULT_SUCCESS}.
 */
public class ThirdWebActivity extends SuperBaseActivity {

    /**
     * The value 1 equals Activity.RESULT_FIRST_USER, so it cannot be mistaken for RESULT_OK (-1)
     * or RESULT_CANCELED (0).
     */
    public static final int RESULT_SUCCESS = 1;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, links would be handed to an outside browser; the default client
        // keeps them in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ThirdWebChromeClient(this));
        // Everything is set up before loadUrl, so the first page already runs with JavaScript,
        // storage and the alert handler in place.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void refreshOnResume() {
    }
}
