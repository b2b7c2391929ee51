/*
 * Chrome client for RecommendH5Activity's WebView that confirms every JavaScript alert at once,
 * and by returning true keeps the WebView from showing any alert dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RecommendChromeClient extends WebChromeClient {
    final RecommendH5Activity activity;

    RecommendChromeClient(RecommendH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        jsResult.confirm();
        return true;
    }
}
