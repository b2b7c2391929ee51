/*
 * Turns a jump-address reply into a web page. When the parsed body carries a non-blank access_url,
 * WebViewSSActivity is started with it under the extra key "url". A failed call shows the
 * net_error string.
 */
package com.fenvolio.im.device;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.activity.WebViewSSActivity;
import com.fenvolio.im.v3.bean.GetJumpUriTeaBean;
import com.fenvolio.im.v3.utils.ResponseCallback;
import com.fenvolio.im.v3.utils.TextValidator;
import com.google.gson.Gson;
import com.ixnevel.corelib.utils.ToastUtils;

import okhttp3.Call;

final class JumpUriCallback extends ResponseCallback.StringCallback
{
  final Activity activity;

  JumpUriCallback(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call call, Exception exception)
  {
    ToastUtils2.showShortToastResource(this.activity, R.string.net_error);
  }

  @Override
  public void onSuccess(String response)
  {
    try
    {
      GetJumpUriTeaBean bean = new Gson().fromJson(response, GetJumpUriTeaBean.class);
      // A missing body, a missing data object or a blank address ends the call silently, with no
      // page and no message.
      if ((bean != null) && (bean.getData() != null) && (!TextValidator.isBlank(bean.getData().getAccess_url())))
      {
        String url = bean.getData().getAccess_url();
        Intent intent = new Intent(this.activity, WebViewSSActivity.class);
        intent.putExtra("url", url);
        this.activity.startActivity(intent);
      }
      return;
    }
    catch (Exception e)
    {
      // Any exception while parsing or starting the activity shows a fixed toast through a
      // different toast helper.
      ToastUtils.show("token不存在或已失效");
    }
  }
}
