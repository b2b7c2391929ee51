/*
 * Turns each Integer emission into a call of TestPaperActivity.handleScenePlayBigQuestionDes,
 * using the activity and entity captured by create and no view.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds only the activity and entity. The references are final and reused on every call.
 */
final class ScenePlayBigQuestionDesAction implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  /**
   * Private, so create is the only way to build one. Both references are stored as given and never
   * changed afterwards.
   */
  private ScenePlayBigQuestionDesAction(TestPaperActivity activity, TestPaperEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity) {
    return new ScenePlayBigQuestionDesAction(activity, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The cast throws ClassCastException for a non-Integer argument. Null reaches the handler as
    // null.
    TestPaperActivity.handleScenePlayBigQuestionDes(activity, entity, (Integer) arg);
  }
}
