/*
 * Relays an HTTP result to a RequestCallback, logging both outcomes at verbose level. Errors are
 * turned into a message by CallbackWrapper.toErrorMessage and passed with a null first argument;
 * responses are passed raw.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class GetYgLinkCallback implements HttpCallback {

  final RequestCallback callback;

  GetYgLinkCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("getYgLink onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.verbose("getYgLink onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * Network errors produce neither a log line nor a call.
   */
  @Override public void onNetworkError(String error) {

  }

}
