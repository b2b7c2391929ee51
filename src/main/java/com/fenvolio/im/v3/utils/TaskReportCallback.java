/*
 * Bridges a token callback to a task request. Once the token call succeeds, it enqueues a request
 * through HttpManager to the session's taskStartUrl, with the Authorization header and the path
 * parameters taskId, origin and clientId 2. Every outcome, success or failure, reaches the single
 * OkHttp callback that was passed in.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.http2.HttpManager;

import java.io.IOException;

final class TaskReportCallback implements AuthApi.TokenCallback {
    final Context context;
    final String taskId;
    final int origin;
    final okhttp3.Callback callback;

    TaskReportCallback(Context context, String taskId, int origin, okhttp3.Callback callback) {
        this.context = context;
        this.taskId = taskId;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public void onError(Exception e) {
        // Exceptions that are not IOExceptions are wrapped, with the original kept as the cause,
        // so the callback always receives an IOException. The Call argument is null here.
        callback.onFailure(null, (e instanceof IOException) ? (IOException) e : new IOException(e));
    }

    @Override
    public void onSuccess(String token) {
        try {
            new HttpManager.RequestBuilder()
                    .setBaseUrl(SessionManager.getSession(context).taskStartUrl)
                    .setUrlFactory(SignedParamsBuilder.getInstance())
                    .setHeaders("Authorization", AuthApi.getAuthHeader())
                    .setPathParams(SessionManager.getSession(context).taskStartUrl,
                            "taskId", taskId,
                            "origin", origin,
                            "clientId", 2)
                    .enqueue2(callback);
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while building or enqueuing the request is reported to the same callback,
            // so callers see a single failure path.
            callback.onFailure(null, e);
        }
    }
}
