package com.galnerex.interactive.ui.interactive;

/**
 * Runnable that scrolls the activity's list to its last row when posted.
 */
final class ChooseAnswerDelayedAction implements Runnable {

  private final ChooseAnswerActivity activity;

  private ChooseAnswerDelayedAction(ChooseAnswerActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChooseAnswerActivity activity) {
    return new ChooseAnswerDelayedAction(activity);
  }

  @Override public void run() {
    ChooseAnswerActivity.scrollToLastItem(activity);
  }
}
