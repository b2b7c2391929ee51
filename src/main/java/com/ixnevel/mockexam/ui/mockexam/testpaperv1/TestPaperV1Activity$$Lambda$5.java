package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

/**
 * auto generate
 */
final /* synthetic */ class TestPaperV1Activity$$Lambda$5 implements DialogInterface.OnClickListener {
  /**
   * Captures nothing, so one shared instance serves every caller instead of allocating per dialog.
   */
  private static final TestPaperV1Activity$$Lambda$5 instance = new TestPaperV1Activity$$Lambda$5();

  private TestPaperV1Activity$$Lambda$5() {
  }

  public static DialogInterface.OnClickListener lambdaFactory$() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the dialog and button index reach the handler; no activity state is available here.
    TestPaperV1Activity._lambda$onCreate$4(dialog, which);
  }
}
