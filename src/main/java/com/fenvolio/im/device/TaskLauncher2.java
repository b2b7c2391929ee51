/*
 * Opens the screen that handles a task item, chosen by the item's sub type. openTask sends items
 * with a positive start time, or of sub type 21, through a token request handled by
 * ItemActionCallback. All other items go straight to openTaskByType, where most sub types fill one
 * Intent with the shared extra keys and start it, for a result when the bundle carries a nonzero
 * requestCode. Sub types that need the server's status first go through fetchTaskThenOpen with a
 * type code of 1, 2 or 4, and handleTaskStatus builds the intent for those same codes from a JSON
 * status reply. The static pending fields are process-wide state that setPendingId updates.
 */
package com.fenvolio.im.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolio.im.R;
import com.fenvolio.im.config.OAuthConfig;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.LiveManager;
import com.fenvolio.im.livecast.TaskLauncher;
import com.fenvolio.im.mvp.qualityinspection.QualityInspectionActivity;
import com.fenvolio.im.v2.ch.teacher.task.TaskNormalScoreActivity;
import com.fenvolio.im.v2.task.JspInteractionTask;
import com.fenvolio.im.v2.task.JspKnowledgeReply;
import com.fenvolio.im.v2.task.JspKnowledgeTask;
import com.fenvolio.im.v2.task.JspTestPaperTask;
import com.fenvolio.im.v2.task.JspTestPaperTaskNew;
import com.fenvolio.im.v2.task.JspTestSubjectiveTask;
import com.fenvolio.im.v2.task.JspTestTask;
import com.fenvolio.im.v2.task.NormalTask;
import com.fenvolio.im.v2.task.TaskRemindListActivty;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.HttpHelper;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;

import com.google.gson.Gson;

import java.util.HashMap;

public class TaskLauncher2 {

    public static String lastJspUrl;

    /**
     * Extra names put on the intents built here and in handleTaskStatus, so renaming one changes
     * the key the launched screens receive the value under.
     */
    public static String jspUrlKey = "jsp_url";
    public static String taskIdKey = "tag_task_id";
    public static String isLittleSubTaskKey = "is_little_sub_task";
    public static String taskTypeKey = "task_type";

    /**
     * setPendingId counts this down by one per call and stops at zero.
     */
    public static int pendingCount;

    public static String pendingId;

    public static boolean pending;

    /**
     * Posts a jump request to the taskToken URL: taskId is sent as appId, the uid argument as
     * accessToken, token as loginToken and jsp as jumpUri, with redirect and pid fixed at "2".
     * JumpUriCallback gets the reply together with the activity.
     */
    static void requestJump(String taskToken, Activity context, String uid, String token, String taskId, String jsp) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", taskId);
        params.put("redirect", "2");
        params.put("pid", "2");
        params.put("accessToken", uid);
        params.put("loginToken", token);
        params.put("jumpUri", jsp);
        params.put("uriParams", "");
        HttpHelper.post(taskToken, params, new JumpUriCallback(context));
    }

    public static void openTask(Activity context, TaskItemData itemData) {
        // Example: start time 0 and sub type 3 skip the token request and open directly with a
        // null bundle, while sub type 21 always takes the token path, whatever its start time.
        if ((itemData != null && itemData.getStartTime() > 0) || itemData.getTaskSubType() == 21) {
            LoadingDialog.show(context);
            ApiRequests.getTokenTask(String.valueOf(itemData.getTaskId()), new CallbackWrapper(new ItemActionCallback(context, itemData)));
        } else {
            openTaskByType(context, itemData, null);
        }
    }

    /**
     * Each case either fills intent and breaks to the shared tail, which adds classId and starts
     * it, or handles the item itself and returns. The whole body sits in one try, so any Exception
     * is printed and none reaches the caller.
     */
    public static void openTaskByType(Activity context, TaskItemData itemData, Bundle bundle) {
        try {
            Intent intent = new Intent();
            // The bundle rides along under "params" even when it is null.
            intent.putExtra("params", bundle);
            boolean isFinished = false;
            switch (itemData.getTaskSubType()) {
                case 1: {
                    // Type code 4 makes handleTaskStatus open NormalTask without the
                    // little-sub-task flag.
                    fetchTaskThenOpen(context, itemData, 4, bundle);
                    break;
                }
                case 2: {
                    intent.setClass(context, JspInteractionTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(jspUrlKey, itemData.getJspUrl());
                    intent.putExtra(taskTypeKey, itemData.getTaskSubType());
                    break;
                }
                case 21: {
                    try {
                        Intent inspectionIntent = new Intent(context, QualityInspectionActivity.class);
                        String token = AuthApi.getAuthHeader(); // 去掉空格前的前缀
                        // Keeps what follows the first space: for a header "T abc", indexOf gives
                        // 1, substring(1) is " abc" and trim leaves "abc". With no space, indexOf
                        // is -1, substring throws, and the inner catch prints it.
                        token = token.substring(token.indexOf(" ")).trim();
                        inspectionIntent.putExtra("url", itemData.getJspUrl() + "&token=" + token);
                        inspectionIntent.putExtra("taskName", itemData.getTaskName());
                        // A task is passed as finished when it is not done or is already over:
                        // done and not over gives false, and every other combination gives true.
                        inspectionIntent.putExtra("isFinish", !itemData.isDone() || itemData.isOver());
                        context.startActivity(inspectionIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns early because inspectionIntent is started directly; falling through would
                    // start the empty outer intent as well.
                    return;
                }
                case 3: {
                    intent.setClass(context, JspTestTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(jspUrlKey, itemData.getJspUrl());
                    break;
                }
                case 4: {
                    // && binds tighter than ||, so debug mode alone selects the direct paper
                    // screen; otherwise only a bundle whose "from" is KnowledgePointActivity does,
                    // and all other callers fetch the status first with type code 2.
                    if (bundle != null && bundle.getString("from", "").equals("KnowledgePointActivity") || DomainConfig.debugMode) {
                        intent.setClass(context, JspTestPaperTask.class);
                        intent.putExtra(taskIdKey, itemData.getTaskId());
                        intent.putExtra(jspUrlKey, itemData.getJspUrl());
                        intent.putExtra("isVideo", itemData.isVideo);
                        // Only an exact match with this literal date hint counts as finished; a
                        // null hint gives false.
                        isFinished = itemData.getDateHint() != null && itemData.getDateHint().equals("已结束");
                        intent.putExtra("isFinished", isFinished);
                    } else {
                        fetchTaskThenOpen(context, itemData, 2, bundle);
                    }
                    break;
                }
                case 5: {
                    // uType comes from preferences with 0 as the default. Values 1 and 2 open the
                    // score statistics screen, and any other value opens a test paper screen.
                    int type = PreferenceUtils.getInt2(context, "uType", 0);
                    if (type == 1
                            || type == 2) {
                        intent.setClass(context, TaskNormalScoreActivity.class);
                        intent.putExtra("taskId", itemData.getTaskId());
                        // The stored int schoolId is turned into text and compared with the
                        // online_school_id resource; on a match a toast is shown and the method
                        // returns before anything is started.
                        if (String.valueOf(PreferenceUtils.getInt2(context, "schoolId", 0)).equals(
                                context.getString(R.string.online_school_id))) {
                            ToastUtils2.showShortToast(context, "暂不支持在线班查看统计");
                            return;
                        }
                    } else {
                        // Debug mode uses JspTestPaperTask, and every other build uses
                        // JspTestPaperTaskNew.
                        if (DomainConfig.debugMode) {
                            intent.setClass(context, JspTestPaperTask.class);
                        } else {
                            intent.setClass(context, JspTestPaperTaskNew.class);
                        }
                        intent.putExtra(jspUrlKey, itemData.getJspUrl());
                        intent.putExtra(taskIdKey, itemData.getTaskId());
                        isFinished = itemData.getDateHint() != null && itemData.getDateHint().equals("已结束");
                        intent.putExtra("isFinished", isFinished);
                        intent.putExtra("taskType", itemData.getTaskType());
                    }
                    break;
                }
                case 6: {
                    fetchTaskThenOpen(context, itemData, 1, bundle);
                    break;
                }
                case 10: {
                    int type = PreferenceUtils.getInt2(context, "uType", 0);
                    if (type == 1
                            || type == 2) {
                        intent.setClass(context, TaskNormalScoreActivity.class);
                        // Sub type 10 reaches the statistics screen under task type 7.
                        intent.putExtra("taskType", 7);
                        intent.putExtra("taskId", itemData.getTaskId());
                        if (String.valueOf(PreferenceUtils.getInt2(context, "schoolId", 0)).equals(
                                context.getString(R.string.online_school_id))) {
                            ToastUtils2.showShortToast(context, "暂不支持在线班查看统计");
                            return;
                        }
                    } else {
                        // For other user types the live manager loads the room task itself, and no
                        // target class is set on intent.
                        new LiveManager(context).loadRoomTask(String.valueOf(itemData.getTaskId()), itemData.getTaskName());
                    }
                    break;
                }
                case 7:
                case 8:
                case 9: {
                    // Sub types 7, 8 and 9 share one screen, so the sub type is passed along for
                    // the screen to tell them apart.
                    intent.setClass(context, NormalTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(taskTypeKey, itemData.getTaskSubType());
                    break;
                }
                case 11: {
                    intent.setClass(context, JspTestSubjectiveTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(jspUrlKey, itemData.getJspUrl());
                    break;
                }
                case 12: {
                    int type = PreferenceUtils.getInt2(context, "uType", 0);
                    // Only user types 3 or 4 with a done task get JspKnowledgeTask; every other
                    // combination, including types 1 and 2, gets JspKnowledgeReply.
                    if ((type == 3
                            || type == 4)
                            && itemData.isDone()) {
                        intent.setClass(context, JspKnowledgeTask.class);
                    } else {
                        intent.setClass(context, JspKnowledgeReply.class);
                    }
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(jspUrlKey, itemData.getJspUrl());
                    break;
                }
                case 13: {
                    intent.setClass(context, JspTestPaperTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(jspUrlKey, itemData.getJspUrl());
                    intent.putExtra("isVideo", true);
                    isFinished = itemData.getDateHint() != null && itemData.getDateHint().equals("已结束");
                    intent.putExtra("isFinished", isFinished);
                    break;
                }
                case 15:
                case 16: {
                    int type = PreferenceUtils.getInt2(context, "uType", 0);
                    // For user types other than 1 and 2 this case only shows a toast and sets no
                    // target class.
                    if (type != 1
                            && type != 2) {
                        ToastUtils2.showShortToast(context, "请在平板上作答该任务");
                    }
                    break;
                }
                case 17: {
                    int type = PreferenceUtils.getInt2(context, "uType", 0);
                    if (type == 1
                            || type == 2) {
                        String headToken = AuthApi.getAuthHeader();
                        // Strips the header prefix the same way as sub type 21, but here a header
                        // without a space throws into the outer catch.
                        String token = headToken.substring(headToken.indexOf(" ")).trim();
                        String jspUrl = itemData.getJspUrl() + "&token=" + token;
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("url", jspUrl);
                        intent.putExtra("isTeacherFC", true);
                    } else {
                        ToastUtils2.showShortToast(context, "请在平板上作答该任务");
                    }
                    break;
                }
                case 18: {
                    int type = PreferenceUtils.getInt2(context, "uType", 0);
                    if (type == 3
                            || type == 4) {
                        OAuthConfig config = new OAuthConfig(context);
                        config.openTask(itemData.getTaskId(),
                                context instanceof TaskRemindListActivty || context instanceof MessageActivity ? 2 : 1,
                                itemData.getGalneRexTaskId());
                    } else {
                        // User types other than 3 and 4 submit a course request with type 2 and no
                        // token URL.
                        submitTaskAction(context, 2, itemData.getTaskId(), null);
                    }
                    break;
                }
                case 19: {
                    TaskListBean taskListBean = new TaskListBean();
                    // Copies the assessment fields into a TaskListBean and hands off to
                    // TaskLauncher.launchTask. A task id that is not a number makes parseLong
                    // throw into the outer catch.
                    taskListBean.setTaskId(Long.parseLong(itemData.getTaskId()));
                    taskListBean.setAsPaperStatus(itemData.getAsPaperStatus());
                    taskListBean.setAsFullScore(itemData.isAsFullScore());
                    taskListBean.setAsScoreRank(itemData.getAsScoreRank());
                    taskListBean.setAsLaterFlag(itemData.isAsLaterFlag());
                    taskListBean.setAsPaperId(itemData.getAsPaperId());
                    taskListBean.setTaskSubType(itemData.getTaskSubType());
                    taskListBean.setTaskType(itemData.getTaskType());
                    taskListBean.setAsShowPublishFlag(itemData.isAsShowPublishFlag());
                    taskListBean.setAsSurplusTime(itemData.getAsSurplusTime());
                    TaskLauncher.launchTask(context, taskListBean);
                    break;
                }
                default:
                    // Unknown sub types, such as 14 or 20, return without starting anything.
                    return;
            }
            if (context != null) {
                intent.putExtra("classId", itemData.getClassId());
                // getInt returns 0 when requestCode is missing, so a missing key and an explicit 0
                // both start without a result.
                if (bundle != null && bundle.getInt("requestCode") != 0) {
                    context.startActivityForResult(intent, bundle.getInt("requestCode"));
                } else {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a pending item and counts down: with pendingCount at 2, successive calls leave 1, then
     * 0, and it stays at 0 after that.
     */
    public static void setPendingId(String pendingId) {
        TaskLauncher2.pending = true;
        TaskLauncher2.pendingId = pendingId;
        if (pendingCount > 0) {
            pendingCount--;
        }
    }

    /**
     * Acts only when result is positive and data is present. Status 2 shows a dialog whose button
     * is handled by CancelClickListener, and any other status opens a screen chosen by type: 1 and
     * 4 both open NormalTask, with 1 adding the little-sub-task flag, and every other value opens
     * a test paper screen.
     */
    static void handleTaskStatus(Activity context, String result, TaskItemData itemData, int type, Bundle bundle) {
        Gson gson = new Gson();
        GetTaskStatusBean statusbean = gson.fromJson(result, GetTaskStatusBean.class);
        if (statusbean.getResult() > 0 && statusbean.getData() != null) {
            if (statusbean.getData().getStatus() == 2) {
                new CommonDialog.DialogBuilder(context).setTitle("").setMessage("数据处理中，先去做别的作业吧！").setPositiveButton("好的", new CancelClickListener()).create().show();
            } else {
                boolean isFinished = false;
                Intent intent = new Intent();
                intent.putExtra("params", bundle);
                if (type == 1) {
                    intent.putExtra(isLittleSubTaskKey, true);
                    intent.setClass(context, NormalTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(taskTypeKey, itemData.getTaskSubType());
                } else if (type == 4) {
                    intent.setClass(context, NormalTask.class);
                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(taskTypeKey, itemData.getTaskSubType());
                } else {
                    // Same precedence as sub type 4 in openTaskByType: debug mode or a
                    // KnowledgePointActivity bundle opens the old paper screen.
                    if (bundle != null && bundle.getString("from", "").equals("KnowledgePointActivity") || DomainConfig.debugMode) {
                        intent.setClass(context, JspTestPaperTask.class);
                    } else {
                        intent.setClass(context, JspTestPaperTaskNew.class);
                    }

                    intent.putExtra(taskIdKey, itemData.getTaskId());
                    intent.putExtra(jspUrlKey, itemData.getJspUrl());
                    intent.putExtra("isVideo", itemData.isVideo);
                    isFinished = itemData.getDateHint() != null && itemData.getDateHint().equals("已结束");
                    intent.putExtra("isFinished", isFinished);
                }

                // classId and the requestCode rule mirror the tail of openTaskByType, so intents
                // opened after a status fetch carry the same extras as direct ones.
                intent.putExtra("classId", itemData.getClassId());
                if (bundle != null && bundle.getInt("requestCode") != 0) {
                    context.startActivityForResult(intent, bundle.getInt("requestCode"));
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then requests the user course; SoundTokenCallback receives the
     * reply with the activity.
     */
    private static void submitTaskAction(Activity context, final int type, String taskId, String tokenUrl) {
        LoadingDialog.show(context);
        RequestUtils.requestUserCourse(context, type, taskId, tokenUrl, new CallbackWrapper(new SoundTokenCallback(context)));
    }

    /**
     * Inserts "_1" before the last dot: "a/b.jpg" becomes "a/b_1.jpg", and "a.b/c" becomes
     * "a_1.b/c". With no dot, lastIndexOf is -1 and insert throws, and a null img throws as well;
     * both cases return "".
     */
    public static String addThumbSuffix(String img) {
        try {
            StringBuffer buffer = new StringBuffer(img);
            return buffer.insert(img.lastIndexOf("."), "_1").toString();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Shows the loading dialog and asks for the task type, with the id as text and a fixed 2.
     * ItemOpenCallback keeps the item, type code and bundle so the screen can be opened once the
     * reply arrives.
     */
    private static void fetchTaskThenOpen(Activity context, TaskItemData itemData, int taskType, Bundle bundle) {
        LoadingDialog.show(context);
        RequestUtils.requestTaskType(context, itemData.getTaskId() + "", 2, new CallbackWrapper(new ItemOpenCallback(context, itemData, taskType, bundle)));
    }
}
