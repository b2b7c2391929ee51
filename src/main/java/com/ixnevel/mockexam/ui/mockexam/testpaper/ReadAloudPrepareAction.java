/*
 * Converts each emission of an RxJava Integer stream into a call of
 * TestPaperActivity.handleReadAloudPrepare(activity, entity, view, value). The first three come
 * from create, and only the value changes between calls.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity, entity and view given at creation and forwards them to the read-aloud
 * handler with each incoming value.
 */
final class ReadAloudPrepareAction implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private final View view;

  private ReadAloudPrepareAction(TestPaperActivity activity, TestPaperEntity entity, View view) {
    this.activity = activity;
    this.entity = entity;
    this.view = view;
  }

  /**
   * Unlike ReadAloudPlayAction and ReadAloudAnswerAction, this factory takes the entity before the
   * view.
   */
  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity, View view) {
    return new ReadAloudPrepareAction(activity, entity, view);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Any argument that is not an Integer throws ClassCastException here, before the handler runs.
    // A null argument passes through as null.
    TestPaperActivity.handleReadAloudPrepare(activity, entity, view, (Integer) arg);
  }
}
