/*
 * Activity that loads an ended live-class recording into a web view; the title and the address
 * come from the launching intent's "taskName" and "recordAddress" extras.
 */
package com.fenvolio.im.func.task.live;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;

/**
 * The recording of a live-class task that has ended: the task name as the title and the recording
 * at recordAddress in a web view; the title's back closes it.
 */
public class LiveTaskPage extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_jsp_notice);
        setTitle(getIntent().getStringExtra("taskName"));
        setBackClickListener(v -> finish());
        webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("recordAddress"));
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    protected void onDestroy() {
        // Frees the web view's resources when the screen closes; the view must not be used after
        // this.
        webView.destroy();
        super.onDestroy();
    }
}
