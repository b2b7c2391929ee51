/*
 * Opens the web page whose URL comes from the intent in a WebView and exposes a JavaScript bridge
 * named "aixue" to it. The page can call the bridge to clear the WebView cache, close the screen,
 * change orientation, stop the loading indicator, and get a request signature built by SignUtil
 * from its ids and time. Intent extras can force landscape, and type "video" makes the window
 * fullscreen. On destroy the page's own clean-up script runs before the WebView is destroyed.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import java.util.HashMap;

public class RecommendH5Activity extends BaseActivity {

    private WebView webView;
    private String url;
    private String type;
    boolean isVideoType, isLandscape;

    private void initWebView() {
        hideBrView();
        webView = (WebView) findViewById(R.id.web_view);

        final WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        configureWebSettings(webSetting);

        webView.setWebViewClient(new RecommendWebViewClient(this));
        webView.setWebChromeClient(new RecommendChromeClient(this));

        // Registered before loadUrl so the first page already sees the "aixue" object.
        webView.addJavascriptInterface(this, "aixue");
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void clearCache() {
        // Called on the WebView's bridge thread; the WebView may only be used on its own thread.
        runOnUiThread(() -> webView.clearCache(true));
    }

    @JavascriptInterface
    public void exit() {
        finish();
    }

    @JavascriptInterface
    public String getSign(@NonNull String appSecret, @NonNull String time, @NonNull String appId, @NonNull String userId, @NonNull String pointId) {
        // Passes a null videoId, so the signature is built without a videoId entry.
        return getSign(appSecret, time, appId, userId, pointId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation and fullscreen flags are set before setContentView.
        if (getIntent().getBooleanExtra("isLandscape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("video")) {
            isVideoType = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.v212_activity_yxw_pay);
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed only once the page's clean-up script has run.
        webView.evaluateJavascript("clearCacheAndSaveTime()", value -> webView.destroy());
    }

    @JavascriptInterface
    public void setOrientation(int type) {
        // Configuration.ORIENTATION_PORTRAIT is 1; any other value, including 2 for landscape,
        // locks the screen to landscape.
        if (type == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @JavascriptInterface
    public void stopLoading() {
        runOnUiThread(() -> LoadingProgressHelper.stopLoadingActivity(getActivity()));
    }

    @JavascriptInterface
    public String getSign(@NonNull String appSecret, @NonNull String time, @NonNull String appId, @NonNull String userId, @NonNull String pointId, String videoId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("userId", userId);
        params.put("time", time);
        params.put("pointId", pointId);
        // TextUtils.isEmpty is true for both null and "", so either leaves videoId out of the
        // signed parameters.
        if(!TextUtils.isEmpty(videoId)){
            params.put("videoId", videoId);
        }
        return app.codec.SignUtil.sign(appSecret, params);
    }

    private void configureWebSettings(WebSettings webSettings) {
        // setMixedContentMode exists only from Lollipop on, so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_NO_CACHE makes the page load from the network each time the screen opens.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //noinspection deprecation
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSavePassword(false);
        // The call is wrapped so an exception from it is printed and the remaining settings are
        // still applied.
        try {
            webSettings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(false);//若true，充满屏幕，放大缩小
        webSettings.setBuiltInZoomControls(false);//若true，显示放大缩小按钮
        webSettings.setUseWideViewPort(false);//若true，自适应屏幕

    }
}
