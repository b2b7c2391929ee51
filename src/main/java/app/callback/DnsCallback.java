/*
 * Callback receiving either a success response string or a bare failure signal.
 */
package app.callback;

public interface DnsCallback {

  void httpDNSDataSuccess(String responseStr);

  void httpDNSDataFail();
}
