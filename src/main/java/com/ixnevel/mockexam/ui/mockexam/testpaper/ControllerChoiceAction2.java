package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity and entity given at creation. No view is kept, so the handler gets only these
 * two and the incoming value.
 */
final class ControllerChoiceAction2 implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private ControllerChoiceAction2(TestPaperActivity activity, TestPaperEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity) {
    return new ControllerChoiceAction2(activity, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The cast throws ClassCastException for a non-Integer argument. Null reaches the handler as
    // null.
    TestPaperActivity.handleControllerChoice2(activity, entity, (Integer) arg);
  }
}
