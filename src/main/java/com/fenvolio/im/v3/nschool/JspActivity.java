/*
 * Shows a web page in a WebView, with the URL taken from the start intent. The title's back button
 * and the back key both step through the page's history first. Page loading and page dialogs go to
 * the two client classes. The WebView is set up in onCreate and destroyed in onDestroy.
 */
package com.fenvolio.im.v3.nschool;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.superclass.BaseActivity;

/**
 * A net-school web page (lesson videos, preview study) given by the jsp url extra, in landscape
 * when "isLandscape" is set; page alerts show as the app's dialogs.
 */
public class JspActivity extends BaseActivity {

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before the layout is set, so the screen starts in
        // landscape.
        if (getIntent().getBooleanExtra("isLandscape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.v2_activity_task_jsp_notice);
        setBackClickListener(new JspBackClickListener(this));
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets pages loaded over https also load some http content instead of blocking all of it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new JspWebViewClient(this));
        webView.setWebChromeClient(new JspChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra(TaskLauncher2.jspUrlKey));
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    public void onBackPressed() {
        // The web history is used up before the activity itself closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown so that its resources are
        // released.
        webView.destroy();
        super.onDestroy();
    }
}
