/*
 * Connects an RxJava Integer stream to TestPaperActivity.handleReadAloudAnswer. create records the
 * activity, view and entity, and each emission calls the handler with those three followed by the
 * emitted value.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * The parameter order here is view then entity, in the factory, the constructor and the handler
 * call alike.
 */
final class ReadAloudAnswerAction implements Consumer {
  private final TestPaperActivity activity;

  private final View view;

  private final TestPaperEntity entity;

  private ReadAloudAnswerAction(TestPaperActivity activity, View view, TestPaperEntity entity) {
    this.activity = activity;
    this.view = view;
    this.entity = entity;
  }

  /**
   * Arguments go straight to the private constructor in the same order. No null check is made, so
   * null values reach the handler as given.
   */
  public static Consumer create(TestPaperActivity activity, View view, TestPaperEntity entity) {
    return new ReadAloudAnswerAction(activity, view, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Keep view before entity to match the handler's signature. A non-Integer argument fails at
    // the cast, and null passes through.
    TestPaperActivity.handleReadAloudAnswer(activity, view, entity, (Integer) arg);
  }
}
