/*
 * Handles the reply for one class's groups. It merges them into the activity's shared
 * classListBean, re-caches the whole bean, and rebuilds the list around that class. It relies on
 * classListBean having been set by an earlier full-list reply.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.ClassmateBean;
import com.google.gson.Gson;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.lidroid.xutils.exception.HttpException;

class ClassmatesOfClassCallback extends RequestCallback {
  final ClassmatesActivity activity;
  /**
   * The class row whose isLoading flag this callback clears when the load does not succeed.
   */
  final ClassListBean.ClassTypeList.ClassListData.ClassData classData;
  final int classIndex;

  ClassmatesOfClassCallback(ClassmatesActivity activity, ClassListBean.ClassTypeList.ClassListData.ClassData classData, int classIndex) {
    this.activity = activity;
    this.classData = classData;
    this.classIndex = classIndex;
  }

  @Override
  public void onSuccess(String responseString) {
    Logger.warn(responseString);
    try {
      ClassmateBean classmates = new Gson()
          .fromJson(responseString, ClassmateBean.class);
      if (classmates.getResult() == 1) {
        // If classListBean is still null, the cache step below throws. The catch then clears the
        // loading flag and shows the error toast.
        activity.setClassGroups(classData.getClassId(), classmates.getData().getGroupList(), classIndex);
        JsonRecordStore
            .getInstance(activity.getActivity())
            .saveCachedClassList(activity.classListBean, System.currentTimeMillis());
        // Rebuilding is keyed by this class id, so the list is rebuilt around the class that was
        // tapped.
        activity.buildClassListFor(activity.classListBean.getData(), true, classData.getClassId());

      } else {
        ToastUtils2.showShortToast(activity.getActivity(), classmates.getMsg());
        // The flag is reset and the adapter refreshed so the row leaves its loading state and can
        // be tapped to retry.
        classData.isLoading = false;
        activity.refreshAdapter();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Logger.verbose(e.toString());
      ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_get_friend_list);
      classData.isLoading = false;
      activity.refreshAdapter();
    }
  }

  @Override
  public void onFailure(HttpException requestError, String errorMsg) {
    ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_get_friend_list);
    classData.isLoading = false;
    activity.refreshAdapter();
  }

  @Override
  public void onProgress(long progress, long max, boolean done) {

  }
}
