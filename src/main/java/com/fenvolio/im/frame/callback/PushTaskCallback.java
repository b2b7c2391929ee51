/*
 * Forwards HTTP outcomes to a RequestCallback. Failures are logged at verbose level and successes
 * at debug level. Error text is converted by CallbackWrapper.toErrorMessage with a null first
 * argument; responses are forwarded raw.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class PushTaskCallback implements HttpCallback {

  final RequestCallback callback;

  PushTaskCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("pushTask onFailure："+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.debug("pushTask onSuccess："+response);
    callback.onSuccess(response);
  }

  /**
   * Network errors are not passed on.
   */
  @Override public void onNetworkError(String error) {

  }
}
