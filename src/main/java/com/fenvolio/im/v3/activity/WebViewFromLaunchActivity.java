/*
 * Loads the intent's URL in a plain WebView with JavaScript and DOM storage on. Every way out of
 * the page goes through one WebViewBackClickListener: the title back button, the close text and,
 * through performClick, the back key. The launcher package and otherType extras are kept on the
 * activity that is handed to that listener.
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
 * A web page opened for another app that handed the user over ("url", "otherType" and
 * "launcherPackage" extras); its back button returns to that app (see WebViewBackClickListener).
 */
public class WebViewFromLaunchActivity extends SuperBaseActivity {

    boolean backEnabled = true;
    String launcherPackage;
    int otherType;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_web_ss);
        // A missing extra reads as 0.
        otherType = getIntent().getIntExtra("otherType", 0);
        launcherPackage = getIntent().getStringExtra("launcherPackage");
        WebViewBackClickListener backListener = new WebViewBackClickListener(this);
        findViewById(R.id.iv_left_back).setOnClickListener(backListener);
        findViewById(R.id.tv_web_close).setOnClickListener(backListener);
        WebView webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            // With backEnabled false the back key does nothing, since neither performClick nor
            // super.onBackPressed runs.
            findViewById(R.id.iv_left_back).performClick();
        }
    }
}
