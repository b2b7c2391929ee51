/*
 * Loads pages of the student's task list from the server and reports each outcome as an Event on
 * EventBus2. One shared instance keeps the page number and the loading and end flags. refresh
 * restarts at page 1, and loadNextPage moves forward one page unless a request is in flight or the
 * last page was reached. Each request is signed over its query values, and its response goes to a
 * TaskListResponseHandler. That handler clears isLoading, sets isEnd and calls postResult.
 */
package com.fenvolio.im.v205.student;

import android.app.Activity;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import app.codec.SignUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;

public class TaskListLoader {
    /**
     * Created on first use and shared by every caller, so all screens using the loader share one
     * page counter and set of flags.
     */
    private static TaskListLoader instance;
    final String tag = TaskListLoader.class.getSimpleName();

    private TaskListLoader() {

    }

    public static TaskListLoader getInstance() {
        if (instance == null) {
            instance = new TaskListLoader();
        }
        return instance;
    }

    /**
     * Stays 0 until the first refresh sets it to 1.
     */
    private int pageNum = 0;

    public void refresh(Activity activity, int orderType) {
        // Ignores isLoading and isEnd. A refresh is always sent, with false as the handler's flag.
        pageNum = 1;
        requestTaskList(activity, orderType, pageNum, false);
    }

    public void loadNextPage(Activity activity, int orderType) {
        if (isEnd) {
            return;
        }
        if (isLoading) {
            return;
        }
        // Increments before sending. postResult steps it back on an error for this kind of
        // request, so the next call asks for the same page again.
        pageNum++;
        requestTaskList(activity, orderType, pageNum, true);
    }

    /**
     * Package-private so TaskListResponseHandler can clear isLoading and set isEnd from the
     * response.
     */
    boolean isEnd = false;
    boolean isLoading = false;

    private void requestTaskList(Activity activity, int orderType, int pageNum,
                                 final boolean isRefresh) {
        // Stays true until the handler's onSuccess or onFailure clears it, which blocks
        // loadNextPage meanwhile.
        isLoading = true;
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity, "schoolId", 0));
        String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        String time = String.valueOf(System.currentTimeMillis());
        // The map repeats the five query parameters so the signature covers the same values that
        // are sent. Any new parameter must go into both.
        HashMap<String, String> map = new HashMap<>();
        map.put("jid", jid);
        map.put("schoolId", schoolId);
        map.put("orderType", String.valueOf(orderType));
        map.put("time", time);
        map.put("pageNum", String.valueOf(pageNum));

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("jid", jid);
        params.addQueryStringParameter("schoolId", schoolId);
        params.addQueryStringParameter("orderType", String.valueOf(orderType));
        params.addQueryStringParameter("time", time);
        params.addQueryStringParameter("pageNum", String.valueOf(pageNum));
        String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).getStuTaskListPath, map);
        params.addQueryStringParameter("sign", sign);
        HttpRequest.get(activity, SessionManager.getSession(activity.getApplicationContext()).getStuTaskListUrl,
                params, new TaskListResponseHandler(this, isRefresh, activity));
    }


    /**
     * Maps the outcome to an event type. An error gives 24; data gives 25 when isRefresh is true
     * (next-page requests) or 22 otherwise, flagged with isEnd; no data gives 23. Only data events
     * carry tasks and the end flag.
     */
    final void postResult(List<TaskItemData> tasks, boolean hasData, boolean isError, boolean isRefresh, boolean isEnd) {
        Event e = new Event();
        if (isError) {
            if (isRefresh) {
                pageNum--;
            }
            e.setType(24);
        } else if (hasData) {
            if (isRefresh) {
                e.setType(25);
            } else {
                e.setType(22);
            }
            e.setFlagged(isEnd);
            e.setData(tasks);
        } else {
            e.setType(23);
        }
        EventBus2.getInstance().dispatch(e);
    }


}
