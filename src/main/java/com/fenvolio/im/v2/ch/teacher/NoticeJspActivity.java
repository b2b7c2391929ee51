/*
 * Shows a web page whose address comes from the jspUrlKey extra; the isLandscape extra can force
 * landscape. The title is picked from an integer extra. The WebView is configured with JavaScript,
 * DOM storage and compatible mixed content enabled. Downloads started by the page are handed to
 * another app through ACTION_VIEW. The WebView follows the activity's pause, resume and destroy.
 */
package com.fenvolio.im.v2.ch.teacher;

import static com.fenvolio.im.device.TaskLauncher2.isLittleSubTaskKey;
import static com.fenvolio.im.device.TaskLauncher2.jspUrlKey;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;

public class NoticeJspActivity extends BaseActivity implements DownloadListener {

    String url;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLandscape = getIntent().getBooleanExtra("isLandscape", false);
        if (isLandscape) {
            // 以下代码设置当前页面为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.v2_activity_task_jsp_notice);
        setBackClickListener(new NoticeJspCloseListener(this));
        url = getIntent().getStringExtra(jspUrlKey);
        // A missing extra counts as 1, the school notice title. Values outside 1 to 6 leave the
        // title unset, and cases 5 and 6 use literal strings instead of resources.
        switch (getIntent().getIntExtra(isLittleSubTaskKey, 1)) {
            case 1:
                setTitle(getResources().getString((R.string.title_school_notice)));
                break;
            case 2:
                setTitle(getResources().getString((R.string.tag_lesson_live)));
                break;
            case 3:
                setTitle(getResources().getString((R.string.tag_test)));
                break;
            case 4:
                setTitle(getResources().getString((R.string.tag_btm_rem)));
                break;
            case 5:
                setTitle("评价");
                break;
            case 6:
                setTitle("举报");
                break;
        }

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        configureWebSettings(webSettings);
        // The activity itself receives download requests; see onDownloadStart.
        webView.setDownloadListener(this);
        webView.setWebViewClient(new NoticeJspWebViewClient(this));
        webView.setWebChromeClient(new NoticeJspChromeClient(this));
        // Loading starts only after every setting and client is in place, so the first page load
        // already goes through NoticeJspWebViewClient and NoticeJspChromeClient.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // webView is assigned late in onCreate, hence the null check. Loading is stopped and child
        // views removed before destroy, and all of this runs before super.onDestroy.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // The download is not handled inside the page. The link is opened with ACTION_VIEW so
        // another installed app can fetch it. The user agent, disposition, MIME type and length
        // are ignored.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding onPause and onResume lets the WebView pause and resume its page processing,
        // including JavaScript, along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        // 5.0之前默认可以加载mix content，5.0之后默认不能加载mix content。
        // 加载mix content就是加载一个https的页面，在这个页面中还有一些url的资源或者js、css的资源是http的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // In this mode an https page still loads its http images and media, but http scripts
            // are blocked. The constant exists from Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);// 开启对flash的支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以调用window.open
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSavePassword(false);
        // 设置webview渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The zoom-controls call is wrapped so that a failure is only printed and the remaining
        // settings are still applied.
        try {
            // 关闭webview中缩放按钮
            webSettings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
        // 缩放功能补充设置
        webSettings.setLoadWithOverviewMode(false);
        // With built-in zoom controls and wide viewport both off, the page is laid out at the
        // WebView's width and neither pinch nor on-screen zoom is offered, even though
        // setSupportZoom is true.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
    }
}
