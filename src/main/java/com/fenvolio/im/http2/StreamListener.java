package com.fenvolio.im.http2;

import j.X;

/**
 * onSource is not moved to the main thread; onError always is.
 */
public interface StreamListener {
	  void onSource(X source);
	  void onError(String errMsg);
}
