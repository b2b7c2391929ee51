/*
 * Handles the button of the alert dialog built by WebViewChromeClient.onJsAlert, confirming the
 * page's JsResult so the JavaScript alert() call returns.
 */
package com.fenvolio.im.v3.setting;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
    final WebViewChromeClient chromeClient;
    final JsResult result;

    JsAlertConfirmListener(WebViewChromeClient a, JsResult r) {
        this.chromeClient = a;
        this.result = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
