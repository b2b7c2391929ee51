/*
 * Handles the subject list response for PreviewActivity: it stops the loading screen and parses
 * the JSON into PreviewSubjectBean. Result 1 shows the subjects and hides the empty and retry
 * images, but does not change contentView. Any other result shows the retry image, not the empty
 * image, and toasts the server message. A parse error toasts net_error, and an HTTP failure shows
 * the retry image.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.google.gson.Gson;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PreviewSubjectBean;

class PreviewSubjectCallback extends RequestCallback {
  final PreviewActivity activity;
  PreviewSubjectCallback(PreviewActivity activity){
    this.activity=activity;
  }
  @Override
  public void onSuccess(String t) {
    LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
    try {
      PreviewSubjectBean bean = new Gson().fromJson(t,
              PreviewSubjectBean.class);
      if (bean.getResult() == 1) {
        activity.showSubjects(bean.getData());
        activity.emptyImage.setVisibility(View.GONE);
        activity.errorAgainImage.setVisibility(View.GONE);
      } else {
        activity.errorAgainImage.setVisibility(View.VISIBLE);
        ToastUtils2.showShortToast(activity.getSelf(),
                bean.getMsg());
      }
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtils2.showShortToastResource(activity.getSelf(),
              R.string.net_error);
    }
  }

  @Override
  public void onFailure(com.lidroid.xutils.exception.HttpException rr, String t) {
    LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
    activity.errorAgainImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onProgress(long count, long total, boolean isDownloading) {

  }
}
