/*
 * Lets an RxJava Integer stream call TestPaperActivity.handleSceneAnswerEnd with a fixed activity
 * and the emitted value.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Captures only the activity, so the handler gets no entity or view.
 */
final class SceneAnswerEndAction implements Consumer {
  private final TestPaperActivity activity;

  private SceneAnswerEndAction(TestPaperActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a new instance bound to the given activity; nothing is checked.
   */
  public static Consumer create(TestPaperActivity activity) {
    return new SceneAnswerEndAction(activity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A non-Integer argument fails at this cast.
    TestPaperActivity.handleSceneAnswerEnd(activity, (Integer) arg);
  }
}
