/*
 * Feeds each value emitted to this Consumer into
 * TestPaperActivity.handleChoicePlayAndPrepareDescription, together with an activity, two paper
 * entities and a view captured by create. It is the only action here that holds two entities, so
 * entity and description must be passed to create in the order the handler expects.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Keeps two separate entities plus a view. The handler receives them in this order: entity first,
 * description second.
 */
final class ChoicePlayAndPrepareDescriptionAction implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private final TestPaperEntity description;

  private final View view;

  private ChoicePlayAndPrepareDescriptionAction(TestPaperActivity activity, TestPaperEntity entity,
      TestPaperEntity description, View view) {
    this.activity = activity;
    this.entity = entity;
    this.description = description;
    this.view = view;
  }

  /**
   * Parameter order is activity, entity, description, view; a fresh instance is returned on each
   * call.
   */
  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity,
      TestPaperEntity description, View view) {
    return new ChoicePlayAndPrepareDescriptionAction(activity, entity, description, view);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument order matters because both entities share one type. Swapping them compiles but
    // passes the wrong entity. A non-Integer argument fails at the cast.
    TestPaperActivity.handleChoicePlayAndPrepareDescription(activity, entity, description, view, (Integer) arg);
  }
}
