package com.fenvolio.im.frame.callback;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v3.utils.AuthApi;

import java.io.IOException;

import okhttp3.Callback;

/**
 * Waits for an auth token, then asks for the task counts of subjectId with it
 * ({@link ApiRequests#requestTokenAsync}).
 */
final class TokenCallback implements AuthApi.TokenCallback {
	final String   subjectId;
	final Callback callback;

	TokenCallback(String subjectId, Callback callback) {
		this.subjectId = subjectId;
		this.callback = callback;
	}

	@Override
	public void onError(Exception t) {
		// Exceptions that are not IOException are wrapped, since onFailure only takes an
		// IOException.
		callback.onFailure(null, t instanceof IOException ? (IOException) t : new IOException(t));
	}

	@Override
	public void onSuccess(String accessToken) {
		try {
			Logger.verbose("token received");
			// The token goes in the Authorization header as it is; the task-status count address
			// is the base.
			new HttpManager.RequestBuilder().setBaseUrl(SessionManager.getSession(C2HW_Application.getAppContext()).taskStatusCountUrl).setHeaders("Authorization", accessToken).setPathParams(null, new Object[]{"subjectId", subjectId}).enqueue(callback);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building or queueing the request ends in onFailure, so the caller
			// always gets an answer.
			callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
		}

	}
}
