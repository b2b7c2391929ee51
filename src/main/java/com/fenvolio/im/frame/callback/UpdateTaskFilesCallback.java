/*
 * Finishes a request tied to an activity: all three outcomes clear the call stored through
 * HttpRequests.setCurrentCall. Errors and successes also stop the activity's loading indicator and
 * reach the RequestCallback, with error text first converted by CallbackWrapper.toErrorMessage. A
 * network error only clears the stored call, leaving the indicator running and the callback
 * uncalled.
 */
package com.fenvolio.im.frame.callback;

import android.app.Activity;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class UpdateTaskFilesCallback implements HttpCallback {

  final RequestCallback callback;
  final Activity activity;


  UpdateTaskFilesCallback(Activity activity, RequestCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override public void onError(String error) {
    LoadingProgressHelper.stopLoadingActivity(activity);
    Logger.verbose("updateTaskFiles onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
    // On errors the stored call is cleared last, after the callback has run.
    HttpRequests.setCurrentCall(null);
  }

  @Override public void onNetworkError(String error) {
    HttpRequests.setCurrentCall(null);
  }

  @Override public void onSuccess(String response) {
    // On success the stored call is cleared first, before the indicator stops and the callback
    // runs.
    HttpRequests.setCurrentCall(null);
    LoadingProgressHelper.stopLoadingActivity(activity);
    Logger.debug("updateTaskFiles onSuccess"+response);
    callback.onSuccess(response);
  }

}
