/*
 * Turns a press of the retry button on the failed-evaluation dialog into a call to
 * TestPaperV1Activity.onSubmitFailedRetry. It carries the activity and the CountDownLatchWithTag
 * from the moment showSubmitFailedDialog builds the dialog until the button is pressed.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

final class DialogLatchRetryClickListener implements DialogInterface.OnClickListener {
  private final TestPaperV1Activity activity;
  private final CountDownLatchWithTag latch;

  /**
   * Holds the activity and latch captured when the dialog listener was created; both are fixed for
   * the listener's life.
   */
  private DialogLatchRetryClickListener(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
    this.activity = activity;
    this.latch = latch;
  }

  /**
   * Stands in for the private constructor; each dialog gets its own listener, so latches from
   * different failures never mix.
   */
  public static DialogInterface.OnClickListener create(TestPaperV1Activity activity,
      CountDownLatchWithTag latch) {
    return new DialogLatchRetryClickListener(activity, latch);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Forwards the click to the activity's static handler, passing the captured activity and
    // latch so the handler can act on the same latch instance that was captured.
    TestPaperV1Activity.onSubmitFailedRetry(this.activity, this.latch, dialog, which);
  }
}
