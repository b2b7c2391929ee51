package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.view.View;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Keeps two separate entities plus a view. The handler receives them in this order: entity first,
 * otherEntity second.
 */
final class ControllerChoiceAction9 implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private final TestPaperEntity otherEntity;

  private final View view;

  private ControllerChoiceAction9(TestPaperActivity activity, TestPaperEntity entity,
      TestPaperEntity otherEntity, View view) {
    this.activity = activity;
    this.entity = entity;
    this.otherEntity = otherEntity;
    this.view = view;
  }

  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity,
      TestPaperEntity otherEntity, View view) {
    return new ControllerChoiceAction9(activity, entity, otherEntity, view);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument order matters because both entities share one type. Swapping them compiles but
    // passes the wrong entity. A non-Integer argument fails at the cast.
    TestPaperActivity.handleControllerChoice9(activity, entity, otherEntity, view, (Integer) arg);
  }
}
