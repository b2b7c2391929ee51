/*
 * Waits for AuthApi's token result on behalf of a pending task request, holding the task id and
 * the OkHttp Callback until it arrives.
 */
package com.fenvolio.im.frame.callback;

import com.fenvolio.im.v3.utils.AuthApi;

import java.io.IOException;

import okhttp3.Callback;

/**
 * Sends the task request of {@link ApiRequests#getTokenTask} once AuthApi has a token; a failure
 * to get one reaches the callback as the request's failure.
 */
final class TokenTaskRequest implements AuthApi.TokenCallback {
    final String taskId;
    final Callback callback;

    TokenTaskRequest(String taskId, Callback callback) {
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String accessToken) {
        ApiRequests.getTokenTask(taskId, callback);
    }

    @Override
    public void onError(Exception e) {
        // An IOException passes through as it is, and any other exception is wrapped to fit
        // OkHttp's onFailure signature; the Call is null because no request was made on this path.
        callback.onFailure(null, e instanceof IOException ? (IOException) e : new IOException(e));
    }
}
