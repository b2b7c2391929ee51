/*
 * Listener given the response string on success, or called without arguments on failure.
 */
package app.callback;

/**
 * 接口回调监听
 */

public interface ResponseCallback {

  void responseSuccess(String responseStr);

  void responseFail();
}
