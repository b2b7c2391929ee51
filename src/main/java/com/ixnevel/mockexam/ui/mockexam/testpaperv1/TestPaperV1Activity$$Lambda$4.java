package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

/**
 * auto generate
 */
final /* synthetic */ class TestPaperV1Activity$$Lambda$4 implements DialogInterface.OnClickListener {
  private final TestPaperV1Activity arg$1;

  /**
   * Keeps a reference to the activity, so the listener lives as long as the dialog holds it.
   */
  private TestPaperV1Activity$$Lambda$4(TestPaperV1Activity arg$1) {
    this.arg$1 = arg$1;
  }

  public static DialogInterface.OnClickListener lambdaFactory$(TestPaperV1Activity arg$1) {
    return new TestPaperV1Activity$$Lambda$4(arg$1);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Delegates the dialog click to the activity's static lambda body, supplying the captured
    // activity.
    TestPaperV1Activity._lambda$onCreate$3(this.arg$1, dialog, which);
  }
}
