/*
 * Opens the submit confirmation dialog, built once in onCreate, when the submit button is tapped;
 * nothing is sent until that dialog's 提交 button is pressed.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.view.View;

final class SubmitBtnClickListener implements View.OnClickListener {
  private final TestPaperV1Activity activity;

  /**
   * Captures only the activity; each call to the factory makes a new listener.
   */
  private SubmitBtnClickListener(TestPaperV1Activity activity) {
    this.activity = activity;
  }

  /**
   * Called once from onCreate to wire mBtnSubmit, which is visible only in manual mode.
   */
  public static View.OnClickListener create(TestPaperV1Activity activity) {
    return new SubmitBtnClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    // Delegates the view click to the activity's static handler with the captured activity.
    TestPaperV1Activity.showSubmitDialog(this.activity, v);
  }
}
