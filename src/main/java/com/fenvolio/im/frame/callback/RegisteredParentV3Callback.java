/*
 * Relays HTTP outcomes to a RequestCallback, with verbose logging on both paths. Errors pass
 * through CallbackWrapper.toErrorMessage and are sent with a null first argument; responses are
 * sent as received.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class RegisteredParentV3Callback implements HttpCallback {

  final RequestCallback callback;

  RegisteredParentV3Callback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("registeredParentV3 onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.verbose("registeredParentV3 onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * A network error triggers no log line and no callback.
   */
  @Override public void onNetworkError(String error) {

  }

}
