package com.fenvolio.im.device;

import android.app.Activity;

import com.fenvolio.im.frame.callback.HttpRequests;

public class TaskLauncher
{
  public static void start(Activity activity, String firstValue, String secondValue, int number, Listener listener)
  {
    start(activity, secondValue, firstValue, 4, number, null, listener);
  }

  public static void start(Activity activity, String firstValue, String secondValue, int number, String extra, Listener listener)
  {
    start(activity, secondValue, firstValue, 1, number, extra, listener);
  }

  public static void start(Activity activity, String firstValue, String secondValue, int mode, int number, String extra, Listener listener)
  {
    HttpRequests.submitWithIntPair(activity, secondValue, firstValue, mode, number, extra, new ResultCallback(listener, activity));
  }

  public static void start(Activity activity, String firstValue, String secondValue, boolean flag, Listener listener)
  {
    start(activity, secondValue, firstValue, flag ? 2 : 3, 1, null, listener);
  }

  public static abstract class Listener
  {
    public abstract void onFailure(String message);

    public abstract void onSuccess();
  }
}
