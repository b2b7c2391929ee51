/*
 * Handles the reply to a task-status request for one list item, keeping the item, its list
 * position and its extra bundle so they can be passed on with the reply. Every outcome dismisses
 * the loading dialog first. Errors show either the message extracted from the response or a fixed
 * network-failure text, and success hands the raw response to TaskLauncher2.handleTaskStatus.
 */
package com.fenvolio.im.device;

import android.app.Activity;
import android.os.Bundle;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;

final class ItemOpenCallback
  implements HttpCallback
{
  final Activity activity;
  final TaskItemData item;
  final int position;
  final Bundle extras;

  ItemOpenCallback(Activity activity, TaskItemData item, int position, Bundle extras)
  {
    this.activity = activity;
    this.item = item;
    this.position = position;
    this.extras = extras;
  }

  @Override
  public void onError(String response)
  {
    LoadingDialog.dismiss();
    ToastUtils2.showShortToast(this.activity, CallbackWrapper.extractMessage(response));
  }

  @Override
  public void onNetworkError(String message)
  {
    LoadingDialog.dismiss();
    ToastUtils2.showShortToast(this.activity, "网络出错，请稍后重试");
  }

  @Override
  public void onSuccess(String response)
  {
    LoadingDialog.dismiss();
    TaskLauncher2.handleTaskStatus(this.activity, response, this.item, this.position, this.extras);
  }
}
