package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * auto generate
 */
final /* synthetic */ class TestPaperV1Activity$$Lambda$8 implements UIThreadUtil.OnMainAction {
  private final TestPaperV1Activity arg$1;
  private final int arg$2;
  private final int arg$3;

  /**
   * Captures the activity plus two int values; they are final and read only when the action runs.
   */
  private TestPaperV1Activity$$Lambda$8(TestPaperV1Activity arg$1, int arg$2, int arg$3) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
  }

  public static UIThreadUtil.OnMainAction lambdaFactory$(TestPaperV1Activity arg$1, int arg$2,
      int arg$3) {
    return new TestPaperV1Activity$$Lambda$8(arg$1, arg$2, arg$3);
  }

  @Override
  public void action() {
    // Runs on the main thread via UIThreadUtil, passing the two ints fixed when the action was
    // built.
    TestPaperV1Activity._lambda$showSubmitMultipleFailed$7(this.arg$1, this.arg$2, this.arg$3);
  }
}
