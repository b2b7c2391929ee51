/*
 * Response handler for the school-info request made by WorkNewFragment. Both failure paths write
 * an empty string to the shared "icon_url" preference through the fragment's activity. onSuccess
 * parses the body with Gson into a LocalIconBean and writes through the fragment's context only
 * when the result is above zero. WorkSchoolInfoCallback writes the same key by the same rules, so
 * whichever response arrives last decides the stored value.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.util.Log;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.LocalIconBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.google.gson.Gson;

/**
 * Keeps the stored "icon_url" preference in step with the school-info response; any failure clears it to
 * an empty string.
 */
class WorkNewSchoolInfoCallback implements HttpCallback {
   final WorkNewFragment fragment;

   WorkNewSchoolInfoCallback(WorkNewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(String msg) {
      Log.i("StudentMainActivity", "onFailure: " + msg);
      // Error or network error clear the stored URL so no old icon stays in use.
      PreferenceUtils.putString(fragment.getActivity(), "icon_url", "");
   }

   @Override
   public void onNetworkError(String errorNo) {
      Logger.warn("StudentMainActivity==onCancel: " + errorNo);
      PreferenceUtils.putString(fragment.getActivity(), "icon_url", "");
   }

   @Override
   public void onSuccess(String response) {
      Logger.warn("StudentMainActivity==onSuccess: " + response);
      // Gson returns null for an empty body, which the check below catches; a body that is not
      // valid JSON makes fromJson throw instead.
      LocalIconBean localIconBean = (new Gson()).fromJson(response, LocalIconBean.class);
      // A null body or a result of 0 or less leaves the stored value as it was.
      if (null != localIconBean && localIconBean.getResult() > 0) {
         if (!TextValidator.isBlank(localIconBean.getData().getIconUrl())) {
            // A blank URL is stored as an empty string rather than as the blank value.
            PreferenceUtils.putString(fragment.getContext(), "icon_url", localIconBean.getData().getIconUrl());
         } else {
            PreferenceUtils.putString(fragment.getContext(), "icon_url", "");
         }
      }
   }
}
