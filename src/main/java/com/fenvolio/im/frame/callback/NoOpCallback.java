/*
 * Implements every HttpCallback method as empty, so any result it receives is dropped.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.http2.HttpCallback;

final class NoOpCallback implements HttpCallback {


  @Override public void onError(String error) {

  }

  @Override public void onSuccess(String response) {

  }

  @Override public void onNetworkError(String error) {

  }

}
