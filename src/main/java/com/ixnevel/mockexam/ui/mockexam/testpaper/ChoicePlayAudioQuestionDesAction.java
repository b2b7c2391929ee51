/*
 * Wraps TestPaperActivity.handleChoicePlayAudioQuestionDes as an RxJava Consumer, supplying the
 * activity and paper entity captured by create alongside each emitted value cast to Integer.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity and entity given at creation. No view is kept, so the handler gets only these
 * two and the incoming value.
 */
final class ChoicePlayAudioQuestionDesAction implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  /**
   * Private, so instances come only from create.
   */
  private ChoicePlayAudioQuestionDesAction(TestPaperActivity activity, TestPaperEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  /**
   * Every call builds a new instance; instances keep no state beyond the two final references.
   */
  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity) {
    return new ChoicePlayAudioQuestionDesAction(activity, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The cast throws ClassCastException for a non-Integer argument. Null reaches the handler as
    // null.
    TestPaperActivity.handleChoicePlayAudioQuestionDes(activity, entity, (Integer) arg);
  }
}
