package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import g.a.e.g_2;

/**
 * Holds only the activity and entity. The captured references are final and reused on every call
 * to accept.
 */
final class ReadAloudAction17 implements g_2 {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private ReadAloudAction17(TestPaperActivity activity, TestPaperEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  public static g_2 create(TestPaperActivity activity, TestPaperEntity entity) {
    return new ReadAloudAction17(activity, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The cast throws ClassCastException for a non-Integer argument. Null reaches the handler as
    // null.
    TestPaperActivity.handleControllerReadAloud17(activity, entity, (Integer) arg);
  }
}
