/*
 * Handles the reply to a request made before opening a task item. The loading dialog is dismissed
 * in every case. A result of 1 opens the item through TaskLauncher2.openTaskByType, and errors or
 * any other result show a message.
 */
package com.fenvolio.im.device;

import android.app.Activity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class ItemActionCallback
  implements HttpCallback
{
  final Activity activity;
  final TaskItemData item;

  ItemActionCallback(Activity activity, TaskItemData item)
  {
    this.activity = activity;
    this.item = item;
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
    // A network failure only closes the dialog and shows no message.
    LoadingDialog.dismiss();
  }

  @Override
  public void onSuccess(String response)
  {
    LoadingDialog.dismiss();
    // The whole response body is parsed as a SuperBean, and only its result and msg are read.
    SuperBean bean = new Gson().fromJson(response, SuperBean.class);
    if (bean.getResult() == 1)
    {
      TaskLauncher2.openTaskByType(this.activity, this.item, null);
      return;
    }
    ToastUtils2.showShortToast(this.activity, bean.getMsg());
  }
}
