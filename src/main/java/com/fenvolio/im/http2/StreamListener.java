/*
 * onSource is called on OkHttp's thread and onError on the main thread.
 */
package com.fenvolio.im.http2;

import okio.Source;

public interface StreamListener {
	  void onSource(Source source);
	  void onError(String errMsg);
}
