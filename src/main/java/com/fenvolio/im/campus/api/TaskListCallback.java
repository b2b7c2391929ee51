/*
 * Turns one page of the student task-list response into TaskItemData objects and hands them to
 * TaskListRequest.deliverTasks. The append flag marks a first page or a following page. Result 1
 * or 2 carries a page, and 2 marks it as the last. Result 3 means nothing is left. Result 0 shows
 * the server's message. The loading indicator that TaskListRequest.doRequest starts is stopped on
 * success, on a parse error and on network failure.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v3.bean.CorrectInfo;
import com.fenvolio.im.v3.bean.LiveClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lidroid.xutils.exception.HttpException;

class TaskListCallback extends RequestCallback {
	final TaskListRequest request;
	final Activity activity;
	/**
	 * True when the request was for a following page. It decides the event type in deliverTasks,
	 * and whether a failure rolls back the page counter.
	 */
	final boolean append;

	TaskListCallback(TaskListRequest request, Activity activity,
			boolean append) {
		this.request = request;
		this.activity = activity;
		this.append = append;
	}

	@Override
	public void onSuccess(String jsonStr) {
		// Stopped before parsing, so the indicator ends even when the response is unreadable. The
		// catch block stops it again, which does no further work here.
		LoadingProgressHelper.stopLoadingActivity(activity);
		Logger.debug("jsonStr" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int result = json.getInt("result");
			if (result == 1 || result == 2) {// 1有数据 2最后一页有数据
				JSONObject jsonObj = json.getJSONObject("data");
				JSONArray taskArray = jsonObj.getJSONArray("lastTaskList");
				List<TaskItemData> tasks = new ArrayList<TaskItemData>();
				for (int i = 0; i < taskArray.length(); i++) {
					JSONObject taskObj = taskArray.getJSONObject(i);
					// Every key read with a get method here is required. A missing one throws
					// JSONException and discards the whole page, not just this task.
					String tId = taskObj.getString("taskId");
					String tName = taskObj.getString("taskName");
					int tType = taskObj.getInt("taskType");
					int tSubType = taskObj.getInt("taskSubType");
					int isDone = taskObj.getInt("isDone");
					int isOver = taskObj.getInt("isOver");
					int isHandling = taskObj.getInt("isHandling");
					String dh = taskObj.getString("dateHint");
					String hint = taskObj.getString("scaleHint");
					String jspUrl = taskObj.getString("jspUrl");
					// optString gives an empty string when galneRexTaskId is absent rather than
					// throwing.
					String singId = taskObj.optString("galneRexTaskId");
					TaskItemData ti = new TaskItemData();

					// Fields guarded by has are optional. When one is absent the setter is not
					// called, so TaskItemData keeps its own default.
					if (taskObj.has("taskDescribe")) {
						ti.setTaskDescribe(taskObj.getString("taskDescribe"));
					}
					if (taskObj.has("asPaperName")) {
						ti.setAsPaperName(taskObj.getString("asPaperName"));
					}
					if (taskObj.has("asLaterFlag")) {
						ti.setAsLaterFlag(taskObj.getBoolean("asLaterFlag"));
					}
					if (taskObj.has("asPaperStatus")) {
						ti.setAsPaperStatus(taskObj.getInt("asPaperStatus"));
					}
					if (taskObj.has("asFullScore")) {
						ti.setAsFullScore(taskObj.getBoolean("asFullScore"));
					}
					if (taskObj.has("asShowPublishFlag")) {
						ti.setAsShowPublishFlag(taskObj
								.getBoolean("asShowPublishFlag"));
					}
					if (taskObj.has("asPaperId")) {
						ti.setAsPaperId(taskObj.getLong("asPaperId"));
					}
					if (taskObj.has("asSurplusTime")) {
						ti.setAsSurplusTime(taskObj.getString("asSurplusTime"));
					}
					if (taskObj.has("asScoreRank")) {
						ti.setAsScoreRank(taskObj.getInt("asScoreRank"));
					}
					// Unlike the other optional fields, an absent startTime is written explicitly
					// as 0.
					if  (taskObj.has("startTime")){
						ti.setStartTime(taskObj.getLong("startTime"));
					} else {
						ti.setStartTime(0L);
					}
					// When liveClass is present, all three booleans inside it are required.
					if (taskObj.has("liveClass")) {
						JSONObject liveClassObj = taskObj.getJSONObject("liveClass");
						LiveClass liveClass = new LiveClass();
						liveClass.setLiveOver(liveClassObj.getBoolean("liveOver"));
						liveClass.setLivePrepareFinish(liveClassObj.getBoolean("livePrepareFinish"));
						liveClass.setShowPlayback(liveClassObj.getBoolean("showPlayback"));
						ti.setLiveClass(liveClass);
					}
					if (taskObj.has("beginTimeLessOneDay")) {
						ti.setBeginTimeLessOneDay(taskObj.getBoolean("beginTimeLessOneDay"));
					}
					if (taskObj.has("beginTimeStr")) {
						ti.setBeginTimeStr(taskObj.getString("beginTimeStr"));
					}
					if (taskObj.has("correctInfo")) {
						// When correctInfo is present, showMark, teacherName and correctInfoList
						// are required, and each list entry needs correctAllotRef and
						// correctStatus. An empty array gives an empty list, not null.
						JSONObject correctInfoObj = taskObj.getJSONObject("correctInfo");
						CorrectInfo correctInfo = new CorrectInfo();
						correctInfo.setShowMark(correctInfoObj.getBoolean("showMark"));
						correctInfo.setTeacherName(correctInfoObj.getString("teacherName"));
						JSONArray correctInfoList = correctInfoObj.getJSONArray("correctInfoList");
						List<CorrectInfo.CorrectData> correctDatas = new ArrayList<CorrectInfo.CorrectData>();
						if (correctInfoList != null && correctInfoList.length() > 0) {
							for (int j = 0; j < correctInfoList.length(); j++) {
								JSONObject subCorrectDataObj = correctInfoList.getJSONObject(j);
								CorrectInfo.CorrectData subCorrectData = new CorrectInfo.CorrectData();
								subCorrectData.setCorrectAllotRef(subCorrectDataObj.getString("correctAllotRef"));
								subCorrectData.setCorrectStatus(subCorrectDataObj.getInt("correctStatus"));
								correctDatas.add(subCorrectData);
							}
						}
						correctInfo.setCorrectInfoList(correctDatas);
						ti.setCorrectInfo(correctInfo);
					}
					ti.setTaskId(tId);
					ti.setTaskName(tName);
					ti.setTaskType(tType);

					// Only the value 1 maps to true; for example, an isDone of 2 is stored as
					// false. isHandling is passed on as the raw int.
					ti.setIsDone(1 == isDone);
					ti.setOver(1 == isOver);
					ti.setIsHandling(isHandling);

					ti.setTaskSubType(tSubType);
					ti.setDateHint(dh);
					ti.setScaleHint(hint);
					ti.setJspUrl(jspUrl);
					ti.setGalneRexTaskId(singId);
					tasks.add(ti);
				}
				// The finished flag is the result code when the page has items: result 1 gives
				// false and result 2 gives true. An empty page is always treated as finished. For
				// example, result 1 with zero tasks sends true.
				if (tasks.size() > 0) {
					request.deliverTasks(append, tasks, result == 2);
				} else {
					request.deliverTasks(append, tasks, true);
				}
			} else if (result == 3) {// 全部都取完了
				// Result 3 sends a null list with finished set, so listeners must handle null
				// data.
				request.deliverTasks(append, null, true);
			} else if (result == 0) {
				String msg = json.getString("msg");
				ToastUtils2.showShortToast(activity, msg);
			}
		} catch (JSONException e) {
			LoadingProgressHelper.stopLoadingActivity(activity);
			e.printStackTrace();
			Logger.verbose("EEE " + e.toString());
			ToastUtils2.showShortToastResource(activity, R.string.net_error);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingProgressHelper.stopLoadingActivity(activity);
		// The failed next page is asked for again on the next call.
		if (append) {
			request.requestCount--;
		}
		// A null list with finished false tells listeners the request failed. Result 3 sends null
		// with finished true.
		request.deliverTasks(append, null, false);
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {

	}
}
