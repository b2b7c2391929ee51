/*
 * Relays an HTTP result to a RequestCallback. Errors are logged, turned into a message by
 * CallbackWrapper.toErrorMessage and passed on with a null first argument. Successes are logged
 * and passed on as the raw response.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 完善家长资料
 */
final class CompleteOtherParentCallback implements HttpCallback {

  final RequestCallback callback;

  CompleteOtherParentCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("completeOtherParent onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.verbose("completeOtherParent onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * Network errors are not handled, so the wrapped callback hears nothing.
   */
  @Override public void onNetworkError(String error) {

  }

}
