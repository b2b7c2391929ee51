/*
 * Positive button of the submit dialog: onSubmitConfirm dismisses the dialog first and then calls
 * the presenter's submitWithManual on the UI thread.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

final class SubmitConfirmClickListener implements DialogInterface.OnClickListener {
  private final TestPaperV1Activity activity;

  /**
   * Keeps a reference to the activity, so the listener lives as long as the dialog holds it.
   */
  private SubmitConfirmClickListener(TestPaperV1Activity activity) {
    this.activity = activity;
  }

  /**
   * Called once in onCreate; the same dialog and listener are reused for every submit in the
   * sitting.
   */
  public static DialogInterface.OnClickListener create(TestPaperV1Activity activity) {
    return new SubmitConfirmClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Delegates the dialog click to the activity's static handler, supplying the captured
    // activity.
    TestPaperV1Activity.onSubmitConfirm(this.activity, dialog, which);
  }
}
