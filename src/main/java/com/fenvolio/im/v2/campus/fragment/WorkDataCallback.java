/*
 * Handles the reply to a work data request for WorkNewFragment. On success it hides the no-data
 * view, stops the loading screen and parses the JSON into a WorkBean with Gson. It then takes the
 * subject list of the first class type as the fragment's courses, rebuilds the tabs when the
 * course count changed, refreshes the tab badges and loads the selected subject. A parse error, a
 * null bean or a result that is not positive shows the no-data view. On failure it stops loading
 * and shows the error message in the no-data text.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class WorkDataCallback extends RequestCallback {
   final WorkNewFragment fragment;

   final Activity activity;

   WorkDataCallback(WorkNewFragment fragment, Activity activity) {
      this.fragment = fragment;
      this.activity = activity;
   }

   @Override
   public void onProgress(long total, long current, boolean isDownloading) {
   }

   @Override
   public void onSuccess(String result) {
      fragment.noDataLayout.setVisibility(View.GONE);
      LoadingProgressHelper.stopLoadingActivity(activity);
      try {
         WorkBean workBean = new Gson().fromJson(result, WorkBean.class);
         if (workBean != null) {
            if (workBean.getResult() > 0) {
               if (workBean.getData() != null) {
                  // get(0) throws on an empty or null class type list; the catch below turns this
                  // into the no-data view and a network error toast.
                  fragment.courses = workBean.getData().getClassTypeList().get(0).getSubjectList();
                  if (fragment.courses != null && fragment.courses.size() > 0) {
                     // With at least one course this amounts to pageIndex != courses.size(). For
                     // example, pageIndex 3 with 3 courses skips the tab setup, while pageIndex 3
                     // with 4 courses sets pageIndex to 4, increments pendingTab and rebuilds the
                     // tabs.
                     if (fragment.pageIndex == 0 || (fragment.pageIndex != 0 && fragment.pageIndex != fragment.courses.size())) {
                        fragment.pageIndex = fragment.courses.size();
                        fragment.pendingTab++;
                        fragment.setupTabs();
                     }
                  }
                  fragment.refreshTabBadges();
                  fragment.loadSubjectData(activity, String.valueOf(fragment.getSelectedSubjectId()));
               }
            } else {
               fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
         } else {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
         fragment.noDataLayout.setVisibility(View.VISIBLE);
         Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onFailure(HttpException error, String msg) {
      // Only Resources.NotFoundException is caught here; any other exception passes on to the
      // caller.
      try {
         LoadingProgressHelper.stopLoadingActivity(activity);
         fragment.noDataLayout.setVisibility(View.VISIBLE);
         fragment.noDataText.setText(msg);
      } catch (Resources.NotFoundException e) {
         e.printStackTrace();
      }
   }
}
