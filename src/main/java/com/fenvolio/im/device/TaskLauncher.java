/*
 * Submits task content changes through HttpRequests.submitTaskContent and reports the outcome to a
 * Listener through ResultCallback. Each start overload picks a mode: 4 for the plain numbered
 * form, 1 when an extra text is given, and 2 or 3 for a true or false flag, with the number fixed
 * at 1. The named reply methods only route to these overloads.
 */
package com.fenvolio.im.device;

import android.app.Activity;

import com.fenvolio.im.frame.callback.HttpRequests;

public class TaskLauncher
{
  public static void start(Activity activity, String firstValue, String secondValue, int number, Listener listener)
  {
    // The shorter forms swap the two values when calling the full form, and the full form swaps
    // them back. As a result, submitTaskContent gets them in the caller's order: start(a, "r",
    // "t", 5, l) submits ("r", "t", 4, 5, null).
    start(activity, secondValue, firstValue, 4, number, null, listener);
  }

  public static void start(Activity activity, String firstValue, String secondValue, int number, String extra, Listener listener)
  {
    start(activity, secondValue, firstValue, 1, number, extra, listener);
  }

  public static void start(Activity activity, String firstValue, String secondValue, int mode, int number, String extra, Listener listener)
  {
    HttpRequests.submitTaskContent(activity, secondValue, firstValue, mode, number, extra, new ResultCallback(listener, activity));
  }

  public static void start(Activity activity, String firstValue, String secondValue, boolean flag, Listener listener)
  {
    start(activity, secondValue, firstValue, flag ? 2 : 3, 1, null, listener);
  }

  /** The names the reply screens use for the start forms: delete, send a reply text, set a flag. */
  public static void deleteReply(Activity activity, String replyId, String taskId, int number, Listener listener)
  {
    start(activity, replyId, taskId, number, listener);
  }

  public static void postReply(Activity activity, String replyId, String taskId, int number, String text, Listener listener)
  {
    start(activity, replyId, taskId, number, text, listener);
  }

  /**
   * Makes the same mode 1 submission as postReply.
   */
  public static void submitReply(Activity activity, String replyId, String taskId, int number, String text, Listener listener)
  {
    start(activity, replyId, taskId, number, text, listener);
  }

  public static void praiseReply(Activity activity, String replyId, String taskId, boolean flag, Listener listener)
  {
    start(activity, replyId, taskId, flag, listener);
  }

  public static void submitReplyFlag(Activity activity, String replyId, String taskId, boolean flag, Listener listener)
  {
    start(activity, replyId, taskId, flag, listener);
  }

  public static void updateReplyFlag(Activity activity, String replyId, String taskId, boolean flag, Listener listener)
  {
    start(activity, replyId, taskId, flag, listener);
  }

  /**
   * Receives the outcome from ResultCallback: onSuccess takes no data, while onFailure takes a
   * message to show.
   */
  public static abstract class Listener
  {
    public abstract void onFailure(String message);

    public abstract void onSuccess();
  }
}
