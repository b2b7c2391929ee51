/*
 * Posted to the WebView on back press, it asks the page's getPaperStatus() function for its state
 * and hands the reply to PaperStatusCallback. evaluateJavascript needs API 19, which the
 * annotation records.
 */
package com.fenvolio.im.mvp.qualityinspection;

import android.os.Build;

import androidx.annotation.RequiresApi;

class StatusCheckRunnable implements Runnable {

    final QualityInspectionActivity activity;

    StatusCheckRunnable(QualityInspectionActivity activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void run() {
        activity.webView.evaluateJavascript("javascript:getPaperStatus()", new PaperStatusCallback(this));
    }
}
