/*
 * Pages through the student task list for one subject. requestFirstPage resets the page counter to
 * 1 and requestNextPage advances it; both call doRequest, which signs the query, starts the
 * loading indicator and sends a GET handled by TaskListCallback. The callback calls deliverTasks,
 * which publishes the page on EventBus2 as event 10 for the first page or 11 for a following one.
 * The event's flag tells whether the last page has been reached. A single requestCount is shared
 * by every caller of the singleton, and the callback decrements it when a following page fails on
 * the network.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import java.util.HashMap;
import java.util.List;

import app.codec.SignUtil;
import com.lidroid.xutils.http.RequestParams;

public class TaskListRequest {
	private String tag = TaskListRequest.class.getSimpleName();
	private static TaskListRequest instance;
	/**
	 * 当前的页数，刷新的时候重置为1，加载更多的时候在原来的值上自增
	 */
	int requestCount = 0;

	private TaskListRequest() {

	}

	public static TaskListRequest getInstance() {
		if (null == instance) {
			instance = new TaskListRequest();
		}
		return instance;
	}

	/**
	 * 刷新第一页数据
	 */
	public void requestFirstPage(Activity activity, String subjectId,
			int belongType, int jobType) {
		// Resetting here means a refresh always restarts from page 1, whatever page was reached
		// before.
		requestCount = 1;
		doRequest(activity, subjectId, requestCount, false, belongType, jobType);
	}

	/**
	 * 请求之后的页面的数据
	 */
	public void requestNextPage(Activity activity, String subjectId,
			int belongType, int jobType) {
		// The counter moves forward before the response arrives; TaskListCallback moves it back
		// when the page fails on the network, so the next call asks for that page again.
		requestCount++;
		doRequest(activity, subjectId, requestCount, true, belongType, jobType);
	}

	/**
	 * 请求网络数据
	 */
	private void doRequest(Activity activity, String subjectId, int pageNum,
			boolean append, int belongType, int jobType) {
		// A missing schoolId is sent as 0.
		String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,
				"schoolId", 0));
		String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
		String time = String.valueOf(System.currentTimeMillis());
		HashMap<String, String> params = new HashMap<String, String>();
		// 请求信息
		params.put("jid", jid);
		params.put("subjectId", subjectId);
		// orderType is always 1 and must appear in both the signed map and the query.
		params.put("orderType", "1");
		params.put("schoolId", schoolId);
		params.put("jobType", String.valueOf(jobType));
		// A belongType of 0 is omitted from both, keeping the sign consistent with the query.
		if (belongType != 0) {
			params.put("belongType", String.valueOf(belongType));
		}
		params.put("pageNum", String.valueOf(pageNum));
		params.put("time", time);
		// 请求数据
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("jid", jid);
		requestParams.addQueryStringParameter("schoolId", schoolId);
		requestParams.addQueryStringParameter("orderType", "1");
		requestParams.addQueryStringParameter("subjectId", subjectId);
		requestParams.addQueryStringParameter("jobType", String.valueOf(jobType));
		if (belongType != 0) {
			requestParams.addQueryStringParameter("belongType", String.valueOf(belongType));
		}
		requestParams.addQueryStringParameter("pageNum", String.valueOf(pageNum));
		requestParams.addQueryStringParameter("time", time);
		// 请求签名
		String sign = SignUtil.sign(SessionManager.getSession(
				activity.getApplicationContext()).getStuTaskListPath, params);
		requestParams.addQueryStringParameter("sign", sign);
		// Started just before the GET. Each TaskListCallback outcome stops it, and a non-empty
		// sign is not needed for that.
		LoadingProgressHelper.startLoadingActivity(activity);
		HttpRequest.get(
				activity,
				SessionManager.getSession(activity.getApplicationContext()).getStuTaskListUrl,
				requestParams, new TaskListCallback(this, activity, append));
	}

	/**
	 * 把数据放送到ui界面
	 * 
	 * @param tasks
	 *            数据
	 * @param isFinished
	 *            是否已经到最终的页数了
	 */
	final void deliverTasks(boolean isNext, List<TaskItemData> tasks,
			boolean isFinished) {
		// Built with no type; the type is set from isNext just below.
		Event evt = new Event();

		// 11: 下一页数据，10: 第一页数据
		if (isNext) {
			evt.setType(11);
		} else {
			evt.setType(10);
		}
		evt.setData(tasks);
		// The flag carries isFinished, which tells the list whether to stop asking for more pages.
		evt.setFlagged(isFinished);
		EventBus2.getInstance().dispatch(evt);
	}

}
