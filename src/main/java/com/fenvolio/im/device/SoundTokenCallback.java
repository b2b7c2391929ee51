/*
 * Handles a token reply. When the reply has a positive result and data, the login and access
 * tokens are read from it. They are passed to TaskLauncher2.requestJump together with the
 * session's oauthJumpUrl, a fixed app id and the "examineWork" target.
 */
package com.fenvolio.im.device;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetSinSoundTokenBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

final class SoundTokenCallback
  implements HttpCallback
{
  final Activity activity;

  SoundTokenCallback(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(String response)
  {
    LoadingDialog.dismiss();
    // Errors dismiss the dialog and show a fixed message, while network errors do nothing at all.
    ToastUtils2.showShortToast(this.activity, "获取token失败，请返回重试");
  }

  @Override
  public void onNetworkError(String message)
  {
  }

  @Override
  public void onSuccess(String response)
  {
    LoadingDialog.dismiss();
    GetSinSoundTokenBean bean = new Gson().fromJson(response, GetSinSoundTokenBean.class);
    // A null body, a non-positive result or missing data skips the jump without showing any
    // message.
    if ((bean != null) && (bean.getResult() > 0) && (bean.getData() != null) && (bean.getResult() > 0) && (bean.getData() != null))
    {
      String loginToken = bean.getData().getLoginToken();
      String accessToken = bean.getData().getAccessToken();
      TaskLauncher2.requestJump(SessionManager.getSession(this.activity).oauthJumpUrl, this.activity, accessToken, loginToken, "APP_ID_PLACEHOLDER", "examineWork");
    }
  }
}
