/*
 * Builds the Runnable-like action that UIThreadUtil receives for updating the evaluation queue
 * display. It captures the activity reference and three ints: a queue size, the current paper and
 * the paper count. action forwards all four unchanged to the static
 * TestPaperV1Activity.showEvalQueueSize and adds no checks of its own.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class UpdateEvalQueueSizeAction implements UIThreadUtil.OnMainAction {
  private final TestPaperV1Activity activity;
  private final int queueSize;
  private final int currentPaper;
  private final int paperCount;

  /**
   * The ints are copied at creation, so later changes to their sources do not affect this action.
   */
  private UpdateEvalQueueSizeAction(TestPaperV1Activity activity, int queueSize, int currentPaper,
      int paperCount) {
    this.activity = activity;
    this.queueSize = queueSize;
    this.currentPaper = currentPaper;
    this.paperCount = paperCount;
  }

  /**
   * The only way to build one, since the constructor is private. The result is typed as the
   * interface, so callers depend only on UIThreadUtil.OnMainAction.
   */
  public static UIThreadUtil.OnMainAction create(TestPaperV1Activity activity, int queueSize,
      int currentPaper, int paperCount) {
    return new UpdateEvalQueueSizeAction(activity, queueSize, currentPaper, paperCount);
  }

  @Override
  public void action() {
    // Runs through UIThreadUtil's main-thread action, so the three captured ints reach the
    // queue-size update on the UI thread.
    TestPaperV1Activity.showEvalQueueSize(this.activity, this.queueSize, this.currentPaper, this.paperCount);
  }
}
