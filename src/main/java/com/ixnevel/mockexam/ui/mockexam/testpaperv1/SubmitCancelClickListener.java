/*
 * Negative button of the submit dialog: pressing 取消 goes to onSubmitCancel, which only dismisses
 * it, so the presenter is never called and nothing is submitted.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

final class SubmitCancelClickListener implements DialogInterface.OnClickListener {
  /**
   * Captures nothing, so one shared instance serves every caller instead of allocating per dialog.
   */
  private static final SubmitCancelClickListener instance = new SubmitCancelClickListener();

  private SubmitCancelClickListener() {
  }

  /**
   * Hands back the shared instance; onCreate calls it once for mSubmitDialog.
   */
  public static DialogInterface.OnClickListener create() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the dialog and button index reach the handler; no activity state is available here.
    TestPaperV1Activity.onSubmitCancel(dialog, which);
  }
}
