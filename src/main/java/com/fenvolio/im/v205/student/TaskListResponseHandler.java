/*
 * Parses one task-list response into TaskItemData objects and reports the outcome back through the
 * loader that sent the request. It clears the loader's isLoading flag first and sets isEnd from
 * the result code. Codes 1 and 2 are accepted, and 2 marks the last page; any other code, a
 * transport failure or a missing required field is reported as an error with a toast. A response
 * with no lastTaskList array, or an empty one, is reported as having no data rather than as an
 * error.
 */
package com.fenvolio.im.v205.student;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskListResponseHandler extends RequestCallback {
    final TaskListLoader loader;
    /**
     * True for requests sent by loadNextPage and false for refresh. It is passed through unchanged
     * to every postResult call.
     */
    final boolean isRefresh;
    final Activity activity;

    TaskListResponseHandler(TaskListLoader loader, boolean isRefresh, Activity activity) {
        this.loader = loader;
        this.isRefresh = isRefresh;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Cleared before parsing, so a parse failure below still lets the next page be requested.
        loader.isLoading = false;
        Logger.verbose(loader.tag + "jsonStr" + response);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            int result = jsonObject.getInt("result");
            // isEnd is set before the code is checked, so an unexpected code also resets it to
            // false.
            if (result == 2) {
                loader.isEnd = true;
            } else {
                loader.isEnd = false;
            }
            if (result != 1 && result != 2) {
                ToastUtils2.showShortToastResource(activity,
                        R.string.net_error);
                loader.postResult(null, false, true, isRefresh, true);
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray taskList;
            try {
                // A missing array becomes a no-data result (event 23), not an error, and shows no
                // toast.
                taskList = data.getJSONArray("lastTaskList");
            }catch (JSONException e){
                loader.postResult(null, false, false, isRefresh, true);
                return;
            }
            List<TaskItemData> taskItemDataList = new ArrayList<>();
            int size = taskList.length();
            for (int index = 0; index < size; index++) {
                JSONObject task = taskList.getJSONObject(index);
                // These getString and getInt calls throw when a key is missing. The outer catch
                // then reports the whole page as an error, dropping the tasks already parsed.
                String taskIcon = task.getString("taskIcon");
                String taskId = task.getString("taskId");
                String taskName = task.getString("taskName");
                int taskType = task.getInt("taskType");
                int taskSubType = task.getInt("taskSubType");
                int isHandling = task.getInt("isHandling");
                // optString returns "" for a missing key instead of throwing.
                String galneRexTaskId = task.optString("galneRexTaskId");

                String scaleHint;
                try {
                    // Optional: a missing scaleHint becomes "", which the adapter treats as no
                    // scale row.
                    scaleHint = task.getString("scaleHint");
                } catch (JSONException e) {
                    scaleHint = "";
                }
                String jspUrl;
                try {
                    jspUrl = task.getString("jspUrl");
                } catch (JSONException e) {
                    jspUrl = "";
                }
                // Required, unlike urgentHint below. A missing dateHint fails the whole response.
                String dateHint = task.getString("dateHint");
                String urgentHint;
                try {
                    urgentHint = task.getString("urgentHint");
                } catch (JSONException e) {
                    urgentHint = "";
                }
                TaskItemData taskItemData = new TaskItemData();
                // Each paper field is set only when its key is present; otherwise TaskItemData
                // keeps whatever value it starts with. A key that is present with the wrong type
                // still throws.
                if (task.has("taskDescribe")) {
                    taskItemData.setTaskDescribe(task.getString("taskDescribe"));
                }
                //解析纸质作业
                if (task.has("asPaperName")){
                    taskItemData.setAsPaperName(task.getString("asPaperName"));
                }
                if (task.has("asLaterFlag")){
                    taskItemData.setAsLaterFlag(task.getBoolean("asLaterFlag"));
                }
                if (task.has("asPaperStatus")){
                    taskItemData.setAsPaperStatus(task.getInt("asPaperStatus"));
                }
                if (task.has("asFullScore")){
                    taskItemData.setAsFullScore(task.getBoolean("asFullScore"));
                }
                if (task.has("asShowPublishFlag")){
                    taskItemData.setAsShowPublishFlag(task.getBoolean("asShowPublishFlag"));
                }
                if (task.has("asPaperId")){
                    taskItemData.setAsPaperId(task.getLong("asPaperId"));
                }
                if (task.has("asSurplusTime")){
                    taskItemData.setAsSurplusTime(task.getString("asSurplusTime"));
                }
                if (task.has("asScoreRank")){
                    taskItemData.setAsScoreRank(task.getInt("asScoreRank"));
                }

                taskItemData.setIsHandling(isHandling);
                taskItemData.setTaskIconUri(taskIcon);
                taskItemData.setTaskId(taskId);
                taskItemData.setTaskName(taskName);
                taskItemData.setTaskType(taskType);
                taskItemData.setTaskSubType(taskSubType);
                taskItemData.setScaleHint(scaleHint);
                taskItemData.setJspUrl(jspUrl);
                taskItemData.setDateHint(dateHint);
                taskItemData.setUrgentHint(urgentHint);
                taskItemData.setGalneRexTaskId(galneRexTaskId);
                taskItemDataList.add(taskItemData);
            }
            int len = taskItemDataList.size();
            // Only a non-empty list passes the real end flag (result == 2). An empty list is
            // reported as no data with the end flag set.
            if (len > 0) {
                loader.postResult(taskItemDataList, true, false, isRefresh, result == 2);
            } else {
                loader.postResult(taskItemDataList, false, false, isRefresh, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.verbose("EEE " + e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
            loader.postResult(null, false, true, isRefresh, true);
        }

    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Clears the flag before posting so the error listener can request again straight away.
        loader.isLoading = false;
        loader.postResult(null, false, true, isRefresh, true);
    }

}
