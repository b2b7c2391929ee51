/*
 * Relays results to a RequestCallback, but error text is passed on raw instead of going through
 * CallbackWrapper.toErrorMessage. Failures are logged at verbose level and successes at debug
 * level.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

final class YangGuanLoginCallback implements HttpCallback {

  final RequestCallback callback;

  YangGuanLoginCallback(RequestCallback callback) {
    this.callback = callback;
  }

  @Override public void onError(String error) {
    Logger.verbose("yangGuanLogin onFailure"+error);
    callback.onFailure(null, error);
  }

  @Override public void onSuccess(String response) {
    Logger.debug("yangGuanLogin onSuccess"+response);
    callback.onSuccess(response);
  }

  /**
   * Network errors are dropped without a call.
   */
  @Override public void onNetworkError(String error) {

  }

}
