/*
 * Closes both loading displays when run: first the activity's, through LoadingProgressHelper, then
 * the LoadingDialog, through its static dismiss.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.example.ui.widget.dialog.LoadingDialog;

final class DismissLoadingTask implements Runnable {

  final Activity activity;

  DismissLoadingTask(Activity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    LoadingProgressHelper.stopLoadingActivity(activity);
    LoadingDialog.dismiss();
  }
}
