/*
 * Posted by ResponseCallback.dispatchResponse. On the main thread it hands the parsed result to
 * onSuccess through an unchecked raw-type call.
 */
package com.fenvolio.im.v3.utils;

class SuccessRunnable implements Runnable {
  final ResponseCallback callback;
  final Object parsedResponse;

  SuccessRunnable(ResponseCallback callback, Object parsedResponse) {
    this.callback = callback;
    this.parsedResponse = parsedResponse;
  }

  @SuppressWarnings("unchecked")
  @Override public void run() {
    this.callback.onSuccess(parsedResponse);
  }
}
