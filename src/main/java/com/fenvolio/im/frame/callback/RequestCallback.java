package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.util.Logger;
import d.h.a.e_2;
import d.h.a.d.c_2;

public  abstract class RequestCallback {

	e_2 client;

	public  void setClient(e_2 client)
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
				// Shutting down the connection manager ends every connection it owns, not just the
				// current request.
				client.a().getConnectionManager().shutdown();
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
    
    public abstract void onProgress(long current, long total, boolean forUpload);
    
    public abstract void onFailure(c_2 error, String msg);
}
