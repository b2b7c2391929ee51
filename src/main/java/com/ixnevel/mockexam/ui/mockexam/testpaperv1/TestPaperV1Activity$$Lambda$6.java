package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.view.View;

/**
 * auto generate
 */
final /* synthetic */ class TestPaperV1Activity$$Lambda$6 implements View.OnClickListener {
  private final TestPaperV1Activity arg$1;

  /**
   * Captures only the activity; each call to the factory makes a new listener.
   */
  private TestPaperV1Activity$$Lambda$6(TestPaperV1Activity arg$1) {
    this.arg$1 = arg$1;
  }

  public static View.OnClickListener lambdaFactory$(TestPaperV1Activity arg$1) {
    return new TestPaperV1Activity$$Lambda$6(arg$1);
  }

  @Override
  public void onClick(View v) {
    // Delegates the view click to the activity's static lambda body with the captured activity.
    TestPaperV1Activity._lambda$onCreate$5(this.arg$1, v);
  }
}
