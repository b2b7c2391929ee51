/*
 * Shows a web page for answering quality-inspection questions, using the URL and task name from
 * the starting intent. The page runs in a WebView with JavaScript enabled, and this activity is
 * exposed to it as androidProxy. Back navigation depends on finishOnBack: while it is false, back
 * posts a StatusCheckRunnable that asks the page for its status, and PaperStatusCallback with its
 * dialog listeners then either leaves or asks for confirmation. The page can also close the
 * activity itself through backFromWeb.
 */
package com.fenvolio.im.mvp.qualityinspection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 质检错题作答页面
 */
public class QualityInspectionActivity extends BaseActivity implements View.OnClickListener {

    /* * * * * *变量* * * * * * */
    private String url;
    /**
     * Read only in backFromWeb, where it is handed to TaskLauncher2.
     */
    private String taskName;

    /* * * * *控件* * * * */
    WebView webView;
    private View loadingView;

    /**
     * Starts from the intent's isFinish extra. When true, back finishes without asking the page;
     * the status callback and exit listener set it to true before pressing back.
     */
    boolean finishOnBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualityinspection);
        Intent intent = getIntent();
        taskName = intent.getStringExtra("taskName");
        url = intent.getStringExtra("url");
        finishOnBack = intent.getBooleanExtra("isFinish", false);
        initView();
        configureWebView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Large screens use one title bar and small screens the other; each wires its own back
        // button to onClick.
        if (ScreenUtils.isLargeScreen(this)) {
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            findViewById(R.id.view_title).setVisibility(View.GONE);
            findViewById(R.id.iv_left_back).setOnClickListener(this);
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("质检消错");
        } else {
            findViewById(R.id.title).setVisibility(View.GONE);
            findViewById(R.id.view_title).setVisibility(View.VISIBLE);
            findViewById(R.id.title_back).setOnClickListener(this);
            TextView tv_title = (TextView) findViewById(R.id.title_text);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("质检消错");
        }

        webView = (WebView) findViewById(R.id.qi_web);
        loadingView = findViewById(R.id.ll_loading);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings settings = webView.getSettings();

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 启用js
        settings.setJavaScriptEnabled(true);
        //禁用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启缓存
        settings.setAppCacheEnabled(true);
        //不支持缩放
        settings.setSupportZoom(false);
        //不显示缩放工具栏
        settings.setDisplayZoomControls(false);
        //表单自动维护
        settings.setSaveFormData(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //禁用缩放。
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        //禁用保存密码
        settings.setSavePassword(false);

        String userAgent = settings.getUserAgentString();
        //伪装终端类型
        settings.setUserAgentString(userAgent + (ScreenUtils.isLargeScreen(this) ? "imPad" : "imPhone"));

        webView.loadUrl(url);
        // 设置一个WebViewClient使用自身WebView显示网页内容 如果不设置将打开系统浏览器 不过渡到WebView
        webView.setWebViewClient(new QualityWebViewClient());
        // 支持接口钩子
        webView.addJavascriptInterface(this, "androidProxy");
    }

    @JavascriptInterface
    public void backFromWeb(int returnType) {
        // Only return type 3 records the task name and posts the two refresh events; every return
        // type finishes the activity.
        if (3 == returnType) {
            TaskLauncher2.setPendingId(taskName);
            // 通知主界面刷新
            EventBus.getDefault().post("refresh");
            EventBus.getDefault().post("task_activity_refresh");
        }
        finish();
    }

    private class QualityWebViewClient extends WebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps every navigation inside this WebView; returning true tells the WebView the app
            // handled the load.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
            view.measure( View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED));
        }
    }

    protected void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    protected void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Posting to the WebView runs the status check on the main thread, where
        // evaluateJavascript must be called.
        if (finishOnBack) {
            super.onBackPressed();
        } else {
            webView.post(new StatusCheckRunnable(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Both title-bar back buttons take the same path as the system back key, including the
        // page status check.
        switch (v.getId()) {
            case R.id.iv_left_back:
            case R.id.title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshOnResume() {
    }
}
