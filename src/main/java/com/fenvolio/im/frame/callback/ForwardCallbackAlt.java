/*
 * Hands HTTP results to a RequestCallback with no logging. Error text is converted by
 * CallbackWrapper.toErrorMessage and sent with a null first argument; responses pass through
 * unchanged.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

/**
 * 统一转发回调
 */
final class ForwardCallbackAlt implements HttpCallback {

  final RequestCallback callback;

  ForwardCallbackAlt(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    callback.onSuccess(response);
  }

  /**
   * Network errors are dropped here.
   */
  @Override public void onNetworkError(String error) {

  }

}
