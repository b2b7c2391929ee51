/*
 * Connects a stream to TestPaperActivity.handleChoicePrepare. create captures an activity, a paper
 * entity and a view, and accept forwards them in that order with the emitted value as an Integer.
 * The object does nothing beyond this cast and call.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity, paper entity and view given at creation and passes them unchanged to the
 * activity's static handler. The references are final and cannot be swapped later.
 */
final class ChoicePrepareAction implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private final View view;

  private ChoicePrepareAction(TestPaperActivity activity, TestPaperEntity entity, View view) {
    this.activity = activity;
    this.entity = entity;
    this.view = view;
  }

  /**
   * A fresh instance per call; the caller receives it only as a raw Consumer.
   */
  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity, View view) {
    return new ChoicePrepareAction(activity, entity, view);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // Any argument that is not an Integer throws ClassCastException here, before the handler runs.
    // A null argument passes through as a null Integer.
    TestPaperActivity.handleChoicePrepare(activity, entity, view, (Integer) arg);
  }
}
