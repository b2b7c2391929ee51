/*
 * Forwards HTTP results to a RequestCallback. An error is logged, converted with
 * CallbackWrapper.toErrorMessage and delivered with a null first argument. A success is logged and
 * delivered as the raw response.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 老师完善资料
 */
final class CompleteTeacherCallback implements HttpCallback {

  final RequestCallback callback;

  CompleteTeacherCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("completeTeacher onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.verbose("completeTeacher onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * Network errors stop here; the wrapped callback is not told.
   */
  @Override public void onNetworkError(String error) {

  }

}
