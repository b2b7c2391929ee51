/*
 * Replaces the WebView's JavaScript alert for NoticeJspActivity with the app's own dialog carrying
 * the message.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;

class NoticeJspChromeClient extends WebChromeClient {
    final NoticeJspActivity activity;

    NoticeJspChromeClient(NoticeJspActivity noticeJspActivity) {
        this.activity = noticeJspActivity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The JavaScript call is confirmed at once, so the page continues without waiting for the
        // dialog; returning true stops WebView from showing its default alert.
        result.confirm();
        Logger.debug(message);
        new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(message).setNegativeButton(R.string.dialog_choice_y, new DialogDismissListener(this)).create().show();
        return true;
    }
}
