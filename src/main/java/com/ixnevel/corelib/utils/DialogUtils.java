/*
 * Keeps at most one loading dialog in a static field. Showing a new one first closes the old one,
 * and both steps run on the main thread. createStandardDialog builds and shows an AlertDialog
 * whose negative button only dismisses it.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.ui.widget.dialog.LoadingDialog2;

/**
 * The module's loading dialog, one at a time, and its yes/no dialog.
 */
public class DialogUtils {

    /**
     * Shared across all pages, and it holds the page it was made with until it is closed.
     */
    private static LoadingDialog2 loadingDialog;

    public static void showLoadingDialog(Activity activity, String msg) {
        showLoadingDialog(activity, msg, false);
    }

    public static void showLoadingDialog(Activity activity, String msg, boolean cancelable) {
        UIThreadUtil.ensureRunOnMainThread(() -> {
            // This already runs on the main thread, so the close runs at once and the old dialog
            // is gone before the new one is made; without it, the old dialog would stay up with no
            // reference left to dismiss it.
            closeLoadingDialog();
            loadingDialog = new LoadingDialog2(activity);
            loadingDialog.setText2(msg);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        });
    }

    public static void closeLoadingDialog() {
        UIThreadUtil.ensureRunOnMainThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    public static AlertDialog createStandardDialog(Activity activity, String title, String message, String negative,
                                                   String positive, DialogInterface.OnClickListener positiveListener) {
        // A null negative listener makes that button simply dismiss the dialog, and the dialog is
        // already showing when it is returned.
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(negative, null).setPositiveButton(positive, positiveListener).show();
    }
}
