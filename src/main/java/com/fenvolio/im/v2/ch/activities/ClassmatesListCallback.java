/*
 * Receives the full class list reply, stores the parsed bean on the activity, caches it with the
 * current time, and rebuilds the list. The stored classListBean is the same object that later
 * per-class replies add their groups to.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.google.gson.Gson;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.lidroid.xutils.exception.HttpException;

class ClassmatesListCallback extends RequestCallback {
  final ClassmatesActivity activity;

  ClassmatesListCallback(ClassmatesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String responseString) {
    Logger.warn(responseString);
    // Pull-to-refresh is stopped before parsing, so the spinner ends whether the reply is good,
    // rejected or unparseable.
    activity.listView.stopRefresh();
    try {
      ClassListBean classListBean = new Gson()
          .fromJson(responseString, ClassListBean.class);
      // Only a result of exactly 1 is accepted. Any other value shows the server's message.
      if (classListBean.getResult() == 1) {
        activity.classListBean = classListBean;
        JsonRecordStore
            .getInstance(activity.getActivity())
            .saveCachedClassList(classListBean, System.currentTimeMillis());
        activity.buildClassList(classListBean.getData(), true);

      } else {
        ToastUtils2.showShortToast(activity.getActivity(), classListBean.getMsg());
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.verbose(e.toString());
      ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_get_friend_list);
    }
  }

  @Override
  public void onFailure(HttpException requestError, String errorMsg) {
    activity.listView.stopRefresh();
    ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_get_friend_list);
  }

  @Override
  public void onProgress(long progress, long max, boolean done) {

  }
}
