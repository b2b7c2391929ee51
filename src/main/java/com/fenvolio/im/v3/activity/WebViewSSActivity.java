/*
 * Loads the intent's URL in a WebView with JavaScript and DOM storage on. The back key walks the
 * page history first and only then leaves, while the title's back and close buttons go to two
 * separate listeners.
 */
package com.fenvolio.im.v3.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;

/**
 * Shows the page of an outside module (the "url" extra, e.g. an English task's address) in
 * portrait, with back and close buttons that leave it.
 */
public class WebViewSSActivity extends SuperBaseActivity {

    /**
     * Kept as a field because onBackPressed reads its history.
     */
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_web_ss);
        findViewById(R.id.iv_left_back).setOnClickListener(new WebViewFinishClickListener2(this));
        findViewById(R.id.tv_web_close).setOnClickListener(new WebViewCloseClickListener(this));
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two back presses return to the first page and
        // the third leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
