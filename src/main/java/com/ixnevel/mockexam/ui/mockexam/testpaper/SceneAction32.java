package com.ixnevel.mockexam.ui.mockexam.testpaper;

import io.reactivex.functions.Consumer;

/**
 * Captures only the activity, so the handler gets no entity or view.
 */
final class SceneAction32 implements Consumer {
  private final TestPaperActivity activity;

  private SceneAction32(TestPaperActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(TestPaperActivity activity) {
    return new SceneAction32(activity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A non-Integer argument fails at this cast.
    TestPaperActivity.handleControllerScene32(activity, (Integer) arg);
  }
}
