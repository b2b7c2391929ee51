/*
 * Parses one page of the topic list into TopicBean objects and hands it to TopicListRequest.
 * Before the list, the unfinished-topic count goes out through deliverUnfinishedNum as event 9.
 * Results 1 and 2 carry a page, with 2 marking the last, and result 3 means nothing is left. A
 * result of zero or below, a parse error and a network failure each dispatch event 56. Only the
 * result branch also shows the server's message.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lidroid.xutils.exception.HttpException;

class TopicListCallback extends RequestCallback {
	final TopicListRequest request;
	/**
	 * Comes from isNextPage. It picks event 4 or 5 in deliverTopics, and decides whether a failure
	 * rolls back requestCount.
	 */
	final boolean append;
	final Activity activity;

	TopicListCallback(TopicListRequest request, boolean isNextPage,
			Activity activity) {
		this.request = request;
		this.append = isNextPage;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String jsonStr) {
		Logger.debug("jsonStr" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int result = json.getInt("result");
			if (result == 1 || result == 2) {// 1有数据 2最后一页有数据
				JSONObject jsonObj = json.getJSONObject("data");
				// unfinishedNum is required and is passed on as text. Without it the page is
				// dropped and event 56 is sent.
				String num = jsonObj.getString("unfinishedNum");
				JSONArray taskArray = jsonObj.getJSONArray("topicList");
				List<TopicBean> tasks = new ArrayList<TopicBean>();
				for (int i = 0; i < taskArray.length(); i++) {
					JSONObject taskObj = taskArray.getJSONObject(i);
					String tName = taskObj.getString("topicName");
					String tId = taskObj.getString("topicId");
					// Compared as text, so a JSON number 1 also matches because getString converts
					// it to 1; a value such as 0 or true gives false.
					boolean isUnfinished = "1".equals(taskObj
							.getString("isUnfinished"));
					TopicBean ti = new TopicBean();
					ti.setId(tId);
					ti.setTitle(tName);
					ti.setIsUnfinished(isUnfinished);
					tasks.add(ti);
				}
				// Sent before the list and even when the page is empty, so the count refreshes on
				// every successful page.
				request.deliverUnfinishedNum(num);
				// An empty page is treated as finished regardless of the code; result 1 with items
				// sends false and result 2 sends true.
				if (tasks.size() > 0) {
					request.deliverTopics(append, tasks, result == 2);
				} else {
					request.deliverTopics(append, tasks, true);
				}
			} else if (result == 3) {// 全部都取完了
				request.deliverTopics(append, null, true);
			} else if (result <= 0) {
				String msg = json.getString("msg");
				ToastUtils2.showShortToast(activity, msg);
				// 话题列表请求失败事件
				Event evt = new Event(56);
				EventBus2.getInstance().dispatch(evt);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Event evt = new Event(56);
			EventBus2.getInstance().dispatch(evt);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure sends a null list marked not finished, then event 56. A failed next
		// page is asked for again on the next call.
		if (append) {
			request.requestCount--;
		}
		request.deliverTopics(append, null, false);
		Event evt = new Event(56);
		EventBus2.getInstance().dispatch(evt);
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {
	}
}
