/*
 * Connects an RxJava Integer stream to TestPaperActivity.handleScenePlayPrompt174. The three
 * objects bound by create are passed unchanged ahead of each emitted value, with one handler call
 * per emission.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds the activity, entity and view given at creation and forwards them to the scene handler
 * with each incoming value.
 */
final class ScenePlayPrompt174Action implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private final View view;

  /**
   * Private, so create is the only way to build one; the fields are final and assigned once here.
   */
  private ScenePlayPrompt174Action(TestPaperActivity activity, TestPaperEntity entity, View view) {
    this.activity = activity;
    this.entity = entity;
    this.view = view;
  }

  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity, View view) {
    return new ScenePlayPrompt174Action(activity, entity, view);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A non-Integer argument throws ClassCastException before the handler runs. A null argument
    // reaches it as null.
    TestPaperActivity.handleScenePlayPrompt174(activity, entity, view, (Integer) arg);
  }
}
