/*
 * Carries evaluation-queue progress from the presenter's thread to the main thread, where
 * showEvalQueueSubmittingDialog opens a loading dialog with it.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class DrawUIEvalQueueSubmittingAction implements UIThreadUtil.OnMainAction {
  private final TestPaperV1Activity activity;
  private final int count;
  private final int questionSize;

  /**
   * Captures the activity plus two int values, fixed at construction.
   */
  private DrawUIEvalQueueSubmittingAction(TestPaperV1Activity activity, int count, int questionSize) {
    this.activity = activity;
    this.count = count;
    this.questionSize = questionSize;
  }

  /**
   * For count 2 and questionSize 5 the dialog reads 正在提交第 2/5 份答案; the numbers are only formatted,
   * never checked against each other.
   */
  public static UIThreadUtil.OnMainAction create(TestPaperV1Activity activity, int count,
      int questionSize) {
    return new DrawUIEvalQueueSubmittingAction(activity, count, questionSize);
  }

  @Override
  public void action() {
    // Runs on the main thread via UIThreadUtil, passing the two ints captured when the action was
    // built.
    TestPaperV1Activity.showEvalQueueSubmittingDialog(this.activity, this.count, this.questionSize);
  }
}
