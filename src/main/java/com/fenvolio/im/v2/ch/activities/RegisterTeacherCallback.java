/*
 * Handles the reply to a teacher registration request for RegisterTeacherActivity. It holds the
 * phone and password that were sent so the activity can log straight in once the server accepts. A
 * refusal or a parse failure only shows a toast and leaves the form as it was. Every path first
 * stops the loading overlay.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class RegisterTeacherCallback extends RequestCallback {
  final RegisterTeacherActivity activity;
  final String phone;
  final String password;

  RegisterTeacherCallback(RegisterTeacherActivity activity, String phone, String password) {
    this.activity = activity;
    this.phone = phone;
    this.password = password;
  }

  @Override
  public void onSuccess(String responseString) {
    LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
    try {
      SuperBean superBean = new Gson().fromJson(responseString, SuperBean.class);
      // Any positive result is success; 0 or a negative value shows the server's message instead.
      if (superBean.getResult() > 0) {
        // On success the user logs in at once with the phone and password just registered.
        activity.goToLoginWithAccount(phone, password, null);
      } else {
        ToastUtils2.showShortToast(activity.getSelf(), superBean.getMsg());
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.verbose("registeredTeacher E : " + e.toString());
      ToastUtils2.showShortToastResource(activity.getSelf(), R.string.fail_validate);
    }
  }

  @Override
  public void onFailure(HttpException requestError, String errorMsg) {
    // The overlay is stopped on failure too, before the error message shows.
    LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
    ToastUtils2.showShortToast(activity.getSelf(), errorMsg);
  }

  @Override
  public void onProgress(long progress, long max, boolean done) {

  }
}
