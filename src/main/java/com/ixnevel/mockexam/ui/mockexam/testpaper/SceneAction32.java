package com.ixnevel.mockexam.ui.mockexam.testpaper;

import g.a.e.g_2;

/**
 * Captures only the activity, so the handler gets no entity or view.
 */
final class SceneAction32 implements g_2 {
  private final TestPaperActivity activity;

  private SceneAction32(TestPaperActivity activity) {
    this.activity = activity;
  }

  public static g_2 create(TestPaperActivity activity) {
    return new SceneAction32(activity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A non-Integer argument fails at this cast.
    TestPaperActivity.handleControllerScene32(activity, (Integer) arg);
  }
}
