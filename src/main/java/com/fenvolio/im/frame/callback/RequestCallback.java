/*
 * Callers extend this to receive a request's outcome: onSuccess gets the response text, and
 * onFailure gets an exception and a message. The http2 adapters here always pass a null exception.
 * An attached xUtils client lets stopClient shut its connections down.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;

public  abstract class RequestCallback {

	/**
	 * Stays null until setClient is called, and in that case stopClient returns false.
	 */
	HttpUtils client;

	public  void setClient(HttpUtils client)
	{
		this.client = client;
	}

	/**
	 * 停止当前请求
	 */
	public  boolean stopClient()
	{
		if (client!=null)
		{
			try {
				// Shuts down the client's whole connection manager, not a single request. Any
				// exception is logged and reported as false.
				client.getHttpClient().getConnectionManager().shutdown();
				return true;
			}catch (Exception e){
				Logger.verbose("stop " + e.toString());
				return false;
			}

		}else {
			return false;
		}
	}

    public abstract void onSuccess(String content);
    
    /**
     * Transfer progress of an upload or download; requests that report none never call it.
     */
    public void onProgress(long current, long total, boolean forUpload) {
    }
    
    public abstract void onFailure(HttpException error, String msg);
}
