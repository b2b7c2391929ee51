/*
 * Delivers each Integer from an RxJava stream to TestPaperActivity.handleSceneListenDialogueState,
 * along with the activity and entity given to create. No view is involved.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import io.reactivex.functions.Consumer;

/**
 * Holds only the activity and entity. The references are final and reused on every call.
 */
final class SceneListenDialogueStateAction implements Consumer {
  private final TestPaperActivity activity;

  private final TestPaperEntity entity;

  private SceneListenDialogueStateAction(TestPaperActivity activity, TestPaperEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  /**
   * Returns the RxJava interface type. Each call builds a separate instance that shares nothing
   * with others except the objects passed in.
   */
  public static Consumer create(TestPaperActivity activity, TestPaperEntity entity) {
    return new SceneListenDialogueStateAction(activity, entity);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The cast throws ClassCastException for a non-Integer argument. Null reaches the handler as
    // null.
    TestPaperActivity.handleSceneListenDialogueState(activity, entity, (Integer) arg);
  }
}
