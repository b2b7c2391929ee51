package com.galnerex.interactive.ui.interactive;

/**
 * Runnable that calls delayedSendMessage on the activity when posted with a delay.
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
    activity.delayedSendMessage();
  }
}
