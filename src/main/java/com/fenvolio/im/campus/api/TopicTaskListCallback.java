/*
 * Turns a server reply for a task list into TaskItemData objects and hands them to a
 * TopicTaskLoader. onSuccess reads the numeric result code. Codes 1 and 2 carry a task list, 3
 * reports no list, 0 carries a message to toast, and any other code does nothing. Each result that
 * reaches the loader goes through notifyTasks with the force flag given at construction. A
 * transport failure also steps the loader's pageCount back when force is set.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v3.bean.LiveClass;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class TopicTaskListCallback extends RequestCallback {

    /**
     * Receives each parsed result; onFailure also decrements its pageCount.
     */
    private final TopicTaskLoader loader;
    /**
     * Passed unchanged as the first argument of each notifyTasks call, and decides whether
     * onFailure rolls back pageCount.
     */
    private final boolean force;
    private final Activity activity;

    TopicTaskListCallback(TopicTaskLoader loader,boolean force,Activity activity){
        this.loader=loader;
        this.force=force;
        this.activity=activity;
    }

    @Override
    public void onSuccess(String result) {
        Logger.warn("jsonStr" + result);
        try {
            JSONObject jb = new JSONObject(result);
            // getInt throws when the key is missing or not numeric, which lands in the catch below
            // and shows the network-error toast instead of notifying the loader.
            int mResult = jb.getInt("result");


            if (mResult == 1 || mResult == 2) {
                JSONArray tasks = jb.getJSONObject("data").getJSONArray("taskList");
                List<TaskItemData> tl = new ArrayList<TaskItemData>();
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject task = tasks.getJSONObject(i);
                    // These fields are required: getString and getInt throw on any missing key, so
                    // one malformed task aborts the whole list and the loader gets no call at all.
                    String taskId = task.getString("taskId");
                    String taskName = task.getString("taskName");
                    int taskType = task.getInt("taskType");
                    int taskSubType = task.getInt("taskSubType");
                    int isDone = task.getInt("isDone");
                    int isOver = task.getInt("isOver");
                    int isHandling = task.getInt("isHandling");
                    String dateHint = task.getString("dateHint");
                    String scaleHint = task.getString("scaleHint");
                    String jspUrl = task.getString("jspUrl");
                    // optString gives an empty string when the key is absent, so a missing
                    // galneRexTaskId never aborts parsing.
                    String galneRexTaskId = task.optString("galneRexTaskId");

                    TaskItemData tmp = new TaskItemData();

                    // The fields from here to beginTimeLessOneDay are optional and set only when
                    // present, so a TaskItemData keeps its own defaults for absent keys.
                    if (task.has("taskDescribe")) {
                        tmp.setTaskDescribe(task.getString("taskDescribe"));
                    }
                    if (task.has("asPaperName")) {
                        tmp.setAsPaperName(task.getString("asPaperName"));
                    }
                    if (task.has("asLaterFlag")) {
                        tmp.setAsLaterFlag(task.getBoolean("asLaterFlag"));
                    }
                    if (task.has("asPaperStatus")) {
                        tmp.setAsPaperStatus(task.getInt("asPaperStatus"));
                    }

                    if (task.has("asFullScore")) {
                        tmp.setAsFullScore(task.getBoolean("asFullScore"));
                    }

                    if (task.has("asShowPublishFlag")) {
                        tmp.setAsShowPublishFlag(task.getBoolean("asShowPublishFlag"));
                    }

                    if (task.has("asPaperId")) {
                        tmp.setAsPaperId(task.getLong("asPaperId"));
                    }

                    if (task.has("asSurplusTime")) {
                        tmp.setAsSurplusTime(task.getString("asSurplusTime"));
                    }

                    if (task.has("asScoreRank")) {
                        tmp.setAsScoreRank(task.getInt("asScoreRank"));
                    }

                    // Unlike the other optional fields, startTime is always set explicitly, to 0
                    // when the key is absent.
                    if (task.has("startTime")) {
                        tmp.setStartTime(task.getLong("startTime"));
                    } else {
                        tmp.setStartTime(0L);
                    }

                    if (task.has("liveClass")) {
                        // When liveClass is present its three boolean keys are required; a missing
                        // one aborts the parse like a missing required task field.
                        JSONObject jsonObjectLiveClass = task.getJSONObject("liveClass");
                        LiveClass liveClass = new LiveClass();
                        liveClass.setLiveOver(jsonObjectLiveClass.getBoolean("liveOver"));
                        liveClass.setLivePrepareFinish(jsonObjectLiveClass.getBoolean("livePrepareFinish"));
                        liveClass.setShowPlayback(jsonObjectLiveClass.getBoolean("showPlayback"));
                        tmp.setLiveClass(liveClass);

                    }
                    if (task.has("beginTimeLessOneDay")) {
                        tmp.setBeginTimeLessOneDay(task.getBoolean("beginTimeLessOneDay"));
                    }

                    tmp.setTaskId(taskId);
                    tmp.setTaskName(taskName);
                    tmp.setTaskType(taskType);
                    // The server sends these flags as ints; only the value 1 counts as true, so 0,
                    // 2 or any other number becomes false.
                    tmp.setIsDone(1 == isDone);
                    tmp.setOver(1 == isOver);
                    tmp.setIsHandling(isHandling);
                    tmp.setTaskSubType(taskSubType);
                    tmp.setDateHint(dateHint);
                    tmp.setScaleHint(scaleHint);
                    tmp.setJspUrl(jspUrl);
                    tmp.setGalneRexTaskId(galneRexTaskId);
                    tl.add(tmp);
                }

                // The third argument is true for code 2 and false for code 1, but an empty list
                // always sends true: code 1 with two tasks gives notifyTasks(force, list, false),
                // code 1 with none gives notifyTasks(force, [], true).
                if (tl.size() > 0) {
                    loader.notifyTasks(force, tl, 2 == mResult);
                } else {
                    loader.notifyTasks(force, tl, true);
                }
            } else if (mResult == 3) {
                // Code 3 passes a null list rather than an empty one, with the flag true.
                loader.notifyTasks(force, null, true);
            } else  if (mResult==0){
                // Code 0 only shows the server's msg; the loader gets no notifyTasks call.
                String msg = jb.getString("msg");
                ToastUtils2.showShortToast(activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.verbose("EEE " + e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onProgress(long count, long current, boolean isDownloading) {

    }

    @Override
    public void onFailure(HttpException error, String response) {
        // Transport failure: a null list with false, so the loader can tell it apart from an empty
        // or finished reply. A failed next page is asked for again on the next loadMore.
        if (force) {
            // Only force requests step pageCount back; otherwise the count is left as it is.
            loader.pageCount--;
        }
        loader.notifyTasks(force, null, false);
    }
};
