/*
 * Hides both loading indicators for an activity, the helper's per-activity loader and the shared
 * LoadingDialog; as a Runnable it runs on whatever thread it is posted to.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.example.ui.widget.dialog.LoadingDialog;

final class DismissLoadingRunnable implements Runnable {
    final Activity activity;

    DismissLoadingRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingProgressHelper.stopLoadingActivity(this.activity);
        LoadingDialog.dismiss();
    }
}
