/*
 * Pages through the topic list of a subject. requestFirstPage resets the page counter to 1 and
 * requestNextPage advances it; both call doRequest, which signs the query and sends a GET handled
 * by TopicListCallback. The callback publishes pages through deliverTopics as event 5 for the
 * first page or 4 for a following one, flagged when no more pages remain. The unfinished-topic
 * count goes out through deliverUnfinishedNum as event 9. Unlike the task list, this flow starts
 * no loading indicator, and it takes subjectId as an int.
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
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.HashMap;
import java.util.List;

import app.codec.SignUtil;
import com.lidroid.xutils.http.RequestParams;

public class TopicListRequest {
	private final String tag = TopicListRequest.class.getSimpleName();
	/**
	 * Created on the first getInstance call and publicly reachable.
	 */
	public static TopicListRequest instance;
	/**
	 * Page counter shared by every caller. It advances before the response arrives, and
	 * TopicListCallback decrements it when a following page fails on the network.
	 */
	int requestCount = 0;

	private TopicListRequest() {

	}

	/**
	 * The lock is taken only while instance is null. The second check stops two threads that both
	 * saw null from each creating an object.
	 */
	public static TopicListRequest getInstance() {
		if (null == instance) {
			synchronized (TopicListRequest.class) {
				if (null == instance) {
					instance = new TopicListRequest();
				}
			}
		}
		return instance;
	}

	/**
	 * 刷新第一页数据
	 */
	public void requestFirstPage(Activity activity, int subjectId,
			int belongType) {
		requestCount = 1;
		doRequest(activity, subjectId, requestCount, false, belongType);
	}

	/**
	 * 请求之后的页面的数据
	 */
	public void requestNextPage(Activity activity, int subjectId,
			int belongType) {
		// Starting from 0 with no first-page call, this asks for page 1.
		requestCount++;
		doRequest(activity, subjectId, requestCount, true, belongType);
	}

	/**
	 * 请求网络数据
	 */
	public void doRequest(Activity activity, int subjectId, int pageNum,
			boolean append, int belongType) {
		String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,
				"schoolId", 0));
		String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
		String time = String.valueOf(System.currentTimeMillis());
		HashMap<String, String> params = new HashMap<String, String>();
		// 请求信息
		params.put("jid", jid);
		params.put("schoolId", schoolId);
		// A belongType of 0 is left out of both the map and the query, so the sign still matches.
		if (belongType != 0) {
			params.put("belongType", String.valueOf(belongType));
		}
		// The int subjectId is turned into text the same way in both places. For example, 12
		// becomes 12 in the map and in the query.
		params.put("subjectId", String.valueOf(subjectId));
		params.put("pageNum", String.valueOf(pageNum));
		params.put("time", time);
		// 请求数据
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("jid", jid);
		requestParams.addQueryStringParameter("schoolId", schoolId);
		if (belongType != 0) {
			requestParams.addQueryStringParameter("belongType", String.valueOf(belongType));
		}
		requestParams.addQueryStringParameter("subjectId", String.valueOf(subjectId));
		requestParams.addQueryStringParameter("pageNum", String.valueOf(pageNum));
		requestParams.addQueryStringParameter("time", time);
		// 请求签名
		String sign = SignUtil.sign(SessionManager.getSession(
				activity.getApplicationContext()).getSubjectCourseListPath, params);
		requestParams.addQueryStringParameter("sign", sign);
		HttpRequest.get(
				activity,
				SessionManager.getSession(activity.getApplicationContext()).getSubjectCourseListUrl,
				requestParams,
				new TopicListCallback(this, append, activity));
	}

	/**
	 * 把数据放送到ui界面
	 * 
	 * @param tasks
	 *            数据
	 * @param isFinished
	 *            是否已经到最终的页数了
	 */
	final void deliverTopics(boolean isNext, List<TopicBean> tasks,
			boolean isFinished) {
		// The type is chosen from isNext below.
		Event evt = new Event();

		// 4: 下一页数据，5: 第一页数据
		if (isNext) {
			evt.setType(4);
		} else {
			evt.setType(5);
		}
		evt.setData(tasks);
		// The flag tells listeners the last page has been reached. A network failure sends false
		// together with a null list.
		evt.setFlagged(isFinished);
		EventBus2.getInstance().dispatch(evt);
	}

	/**
	 * Passes the count on as the string received, without parsing it as a number.
	 */
	final void deliverUnfinishedNum(String num) {
		// 未完成话题数量事件
		Event bodyDate = new Event(9);
		bodyDate.setData(num);
		EventBus2.getInstance().dispatch(bodyDate);
	}

}
