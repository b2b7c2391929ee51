/*
 * Shows an advert page in a full-screen WebView. onCreate reads the link from the advert_url extra
 * and sets up the WebView with JavaScript and DOM storage on and zoom off. It loads the link only
 * if isWebUrl accepts it, so any other link leaves the page blank. A close button is wired to
 * AdvertCloseClickListener.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.activity.V3BaseActivity;

public class AdvertDetailActivity extends V3BaseActivity {
    private WebView webView ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_detail);

        String advert_link_url = getIntent().getExtras().getString("advert_url");

        webView = (WebView) findViewById(R.id.webview_advertDetail);
        View bt_close = findViewById(R.id.bt_advert_close);
        bt_close.setOnClickListener(new AdvertCloseClickListener(this));
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // handing them to an external browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings ws = webView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDisplayZoomControls(false);
        ws.setSaveFormData(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(false);
        ws.setSavePassword(false);

        if (isWebUrl(advert_link_url)) {
            webView.loadUrl(advert_link_url);
        }

    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void refreshPage() {

    }
}
