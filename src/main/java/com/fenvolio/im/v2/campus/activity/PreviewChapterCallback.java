/*
 * Handles the chapter list response for PreviewActivity: it stops the loading screen, then parses
 * the JSON into PreviewChapterBean. Result 1 shows the chapters and the content and hides the
 * empty and retry images. Any other result toasts the server message and shows the empty image.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.google.gson.Gson;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PreviewChapterBean;

class PreviewChapterCallback extends RequestCallback {
  final PreviewActivity activity;
  PreviewChapterCallback(PreviewActivity activity){
    this.activity=activity;
  }
  @Override
  public void onSuccess(String t) {
    // The loading screen is stopped first, so it closes even when parsing fails below.
    LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
    try {
      PreviewChapterBean bean = new Gson().fromJson(t,
              PreviewChapterBean.class);
      if (bean.getResult() == 1) {
        activity.showChapters(bean.getData());
        activity.contentView.setVisibility(View.VISIBLE);
        activity.emptyImage.setVisibility(View.GONE);
        activity.errorAgainImage.setVisibility(View.GONE);
      } else {
        ToastUtils2.showShortToast(activity.getSelf(),
                bean.getMsg());
        activity.emptyImage.setVisibility(View.VISIBLE);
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
    // An HTTP failure shows the retry image without a toast.
    activity.errorAgainImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onProgress(long count, long total, boolean isDownloading) {

  }
}
