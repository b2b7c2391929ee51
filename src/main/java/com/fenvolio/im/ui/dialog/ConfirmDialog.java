/*
 * Builds a MessageDialog whose content is a WebView loading the given address. The dialog is
 * created once in the constructor, and show only displays it.
 */
package com.fenvolio.im.ui.dialog;

import android.app.Activity;
import android.webkit.WebView;

import com.fenvolio.im.widget.dialog.MessageDialog;

/**
 * Shows the server's page at the given address and asks to go on: "确定" dismisses and calls the
 * listener, "取消" only dismisses.
 */
public class ConfirmDialog {

    public interface OnPositiveListener {
        void onPositive();
    }

    private final MessageDialog dialog;

    public ConfirmDialog(Activity activity, String url, OnPositiveListener listener) {
        WebView page = new WebView(activity);
        // Loading starts in the constructor, before show, so the page may already be loaded when
        // the dialog appears.
        page.loadUrl(url);
        dialog = new MessageDialog.Builder(activity)
                .setContentView(page)
                .setPositiveButton("确定", (d, which) -> {
                    d.dismiss();
                    // The listener runs after the dialog is dismissed; it must be non-null, since
                    // it is called without a check.
                    listener.onPositive();
                })
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
