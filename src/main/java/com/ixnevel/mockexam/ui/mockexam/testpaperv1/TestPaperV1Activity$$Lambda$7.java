package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * auto generate
 */
final /* synthetic */ class TestPaperV1Activity$$Lambda$7 implements UIThreadUtil.OnMainAction {
  private final TestPaperV1Activity arg$1;
  private final int arg$2;
  private final int arg$3;
  private final int arg$4;

  /**
   * The ints are copied at creation, so later changes to their sources do not affect this action.
   */
  private TestPaperV1Activity$$Lambda$7(TestPaperV1Activity arg$1, int arg$2, int arg$3,
      int arg$4) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
    this.arg$4 = arg$4;
  }

  public static UIThreadUtil.OnMainAction lambdaFactory$(TestPaperV1Activity arg$1, int arg$2,
      int arg$3, int arg$4) {
    return new TestPaperV1Activity$$Lambda$7(arg$1, arg$2, arg$3, arg$4);
  }

  @Override
  public void action() {
    // Runs through UIThreadUtil's main-thread action, so the three captured ints reach the
    // queue-size update on the UI thread.
    TestPaperV1Activity._lambda$updateEvalQueueSize$6(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
  }
}
