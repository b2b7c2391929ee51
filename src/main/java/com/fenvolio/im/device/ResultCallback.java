/*
 * Adapts a RequestCallback to TaskLauncher.Listener so that each task submission ends in a
 * listener call carrying either success or a failure message.
 */
package com.fenvolio.im.device;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

final class ResultCallback extends RequestCallback
{
  final Activity activity;
  /**
   * Must be non-null, because every outcome calls it.
   */
  final TaskLauncher.Listener listener;

  ResultCallback(TaskLauncher.Listener listener, Activity activity)
  {
    this.listener = listener;
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String message)
  {
    // Transport failures pass the library's message through unchanged.
    this.listener.onFailure(message);
  }

  @Override
  public void onProgress(long current, long total, boolean uploading)
  {
  }

  @Override
  public void onSuccess(String response)
  {
    try
    {
      // A result of 1 means success, and any other value reports the server's msg. A body that
      // cannot be parsed reports the app's net_error string instead.
      TaskResultBean bean = new Gson().fromJson(response, TaskResultBean.class);
      if (bean.getResult() == 1)
      {
        this.listener.onSuccess();
        return;
      }
      this.listener.onFailure(bean.getMsg());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Logger.verbose(e.toString());
      this.listener.onFailure(this.activity.getResources().getString(R.string.net_error));
    }
  }
}
