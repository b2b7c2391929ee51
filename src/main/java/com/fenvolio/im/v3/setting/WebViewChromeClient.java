/*
 * Connects a WebView's file-choosing and JavaScript alert requests to WebViewNewActivity. File
 * requests are forwarded to the activity's choosers, and alerts are shown as native dialogs.
 */
package com.fenvolio.im.v3.setting;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewNewActivity activity;

    WebViewChromeClient(WebViewNewActivity a) {
        this.activity = a;
    }

    /**
     * All three openFileChooser overloads ignore acceptType and capture and forward to the same
     * single-Uri chooser in the activity.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        activity.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.openFileChooser(uploadMsg);
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
        AlertDialog.Builder b2 = new AlertDialog.Builder(activity) ;
        b2.setMessage(message);
        b2.setNegativeButton("确定", new JsAlertConfirmListener(this,result));
        // Cancelling the dialog, for example with back, cancels the JsResult, so the page's
        // alert() returns either way.
        b2.setOnCancelListener(dialog -> result.cancel());
        b2.show();
        return true ;
    }
    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the Uri[] callback will be answered; the activity does
        // so in onActivityResult.
        activity.openImageChooser(valueCallback);
        return true;
    }

}
