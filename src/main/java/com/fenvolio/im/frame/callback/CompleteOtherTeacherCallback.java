/*
 * Passes an HTTP outcome on to a RequestCallback. Errors are logged, converted by
 * CallbackWrapper.toErrorMessage and sent with a null first argument. Successes are logged and
 * sent as the unchanged response string.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 完善其他老师资料
 */
final class CompleteOtherTeacherCallback implements HttpCallback {

  final RequestCallback callback;

  CompleteOtherTeacherCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("completeOtherTeacher onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.verbose("completeOtherTeacher onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * Nothing is sent to the wrapped callback on a network error.
   */
  @Override public void onNetworkError(String error) {

  }

}
