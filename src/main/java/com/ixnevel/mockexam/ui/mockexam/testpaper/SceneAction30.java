package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import g.a.e.g_2;

/**
 * Holds only the activity and entity. The references are final and reused on every call.
 */
final class SceneAction30 implements g_2 {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private SceneAction30(TestPaperActivity activity, TestPaperEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  public static g_2 create(TestPaperActivity activity, TestPaperEntity entity) {
    return new SceneAction30(activity, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The cast throws ClassCastException for a non-Integer argument. Null reaches the handler as
    // null.
    TestPaperActivity.handleControllerScene30(activity, entity, (Integer) arg);
  }
}
