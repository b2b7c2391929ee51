/*
 * Hands a repeated-failure notice from the presenter's thread to the main thread, where
 * showSubmitRetrying writes it into the status line.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class ShowSubmitMultipleFailedAction implements UIThreadUtil.OnMainAction {
  private final TestPaperV1Activity activity;
  private final int count;
  private final int maxCount;

  /**
   * Captures the activity plus two int values; they are final and read only when the action runs.
   */
  private ShowSubmitMultipleFailedAction(TestPaperV1Activity activity, int count, int maxCount) {
    this.activity = activity;
    this.count = count;
    this.maxCount = maxCount;
  }

  /**
   * With count 2 and maxCount 3 the status reads 提交失败，正在重试（2/3）; the values are only formatted,
   * never compared, and any later status text overwrites it.
   */
  public static UIThreadUtil.OnMainAction create(TestPaperV1Activity activity, int count,
      int maxCount) {
    return new ShowSubmitMultipleFailedAction(activity, count, maxCount);
  }

  @Override
  public void action() {
    // Runs on the main thread via UIThreadUtil, passing the two ints fixed when the action was
    // built.
    TestPaperV1Activity.showSubmitRetrying(this.activity, this.count, this.maxCount);
  }
}
