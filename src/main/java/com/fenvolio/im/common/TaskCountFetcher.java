/*
 * Requests the home task count with a user token and returns slot 0 of a holder array that
 * HomeTaskCountCallback fills on result 1. The value returned is whatever the slot holds when
 * requestTokenAsync returns, or null if it is not yet filled.
 */
package com.fenvolio.im.common;

import android.content.Context;

import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.bean.HomeTaskCountBean;

public class TaskCountFetcher {

    public static HomeTaskCountBean.TaskCountData fetchTaskCount(Context context, String userToken) {
        final HomeTaskCountBean.TaskCountData[] taskCountHolder = new HomeTaskCountBean.TaskCountData[] { null };
        ApiRequests.requestTokenAsync(context, userToken, new CallbackWrapper(new HomeTaskCountCallback(context, taskCountHolder)));
        return taskCountHolder[0];
    }

}
