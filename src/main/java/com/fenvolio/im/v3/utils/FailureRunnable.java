/*
 * Carries a failed call and its exception to the main thread, where run hands them to onFailure;
 * ResponseCallback.dispatchFailure posts it.
 */
package com.fenvolio.im.v3.utils;

class FailureRunnable implements Runnable {
  final ResponseCallback callback;
  final okhttp3.Call request;
  final Exception error;

  FailureRunnable(ResponseCallback callback, okhttp3.Call request, Exception error) {
    this.callback = callback;
    this.request = request;
    this.error = error;
  }

  @Override public void run() {
    this.callback.onFailure(request, error);
  }
}
