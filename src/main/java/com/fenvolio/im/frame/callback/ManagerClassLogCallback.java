/*
 * Wraps a RequestCallback, logging failures at verbose level and successes at debug level under
 * the same tag. Errors go through CallbackWrapper.toErrorMessage with a null first argument;
 * responses go through raw.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;

final class ManagerClassLogCallback implements HttpCallback {

  final RequestCallback callback;

  ManagerClassLogCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("managerClass onFailure"+error);
    callback.onFailure(null, CallbackWrapper.toErrorMessage(error));
  }

  @Override public void onSuccess(String response) {
    Logger.debug("managerClass onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * Network errors reach no log and no callback.
   */
  @Override public void onNetworkError(String error) {

  }

}
