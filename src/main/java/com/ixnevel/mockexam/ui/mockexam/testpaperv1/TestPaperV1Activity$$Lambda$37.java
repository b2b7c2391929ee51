package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

/**
 * auto generate
 */
final /* synthetic */ class TestPaperV1Activity$$Lambda$37 implements DialogInterface.OnClickListener {
  private final TestPaperV1Activity arg$1;
  private final CountDownLatchWithTag arg$2;

  /**
   * Holds the activity and latch captured when the dialog listener was created; both are fixed for
   * the listener's life.
   */
  private TestPaperV1Activity$$Lambda$37(TestPaperV1Activity arg$1, CountDownLatchWithTag arg$2) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
  }

  public static DialogInterface.OnClickListener lambdaFactory$(TestPaperV1Activity arg$1,
      CountDownLatchWithTag arg$2) {
    return new TestPaperV1Activity$$Lambda$37(arg$1, arg$2);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Forwards the click to the activity's static lambda body, passing the captured activity and
    // latch so the handler can act on the same latch instance that was captured.
    TestPaperV1Activity._lambda$null$23(this.arg$1, this.arg$2, dialog, which);
  }
}
