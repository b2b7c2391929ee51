/*
 * Chrome client for an H5Fragment page: it logs each console message from the page and moves the
 * fragment's progress view forward as the page loads.
 */
package com.ixnevel.h5.ui;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixnevel.corelib.utils.UIThreadUtil;

class H5ChromeClient extends WebChromeClient {

    final H5Fragment fragment;

    H5ChromeClient(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.e("HomeWorkFragment", "onConsoleMessage: msg " + consoleMessage.message()
                + " sourceId :" + consoleMessage.sourceId()
                + "  messageLevel :" + consoleMessage.messageLevel()
                + "  lineNumber :" + consoleMessage.lineNumber());
        return super.onConsoleMessage(consoleMessage);
    }


    @Override
    public void onProgressChanged(WebView view, final int progress) {
        UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
            @Override
            public void action() {
                // Progress 100 is skipped, so the bar keeps its last value until H5WebViewClient
                // hides it after the page finishes.
                if (progress != 100) {
                    fragment.progressView.setProgress(progress);
                }
            }
        });
        super.onProgressChanged(view, progress);
    }
}
