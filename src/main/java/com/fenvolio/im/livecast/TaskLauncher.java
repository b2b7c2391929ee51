/*
 * Opens the screen for a task-list entry, choosing the target by the task's numeric sub-type.
 * launchTask is the entry point: tasks already started, and quality-inspection tasks, go through a
 * token request first, while the rest go straight to dispatchByType. Some sub-types start an
 * activity at once. Others call fetchStatusThenLaunch, which shows a loading dialog and requests
 * the task status with a TaskFetchCallback that carries a mode number. That callback dismisses the
 * dialog and passes the response to handleStatusResponse, which either shows a data-processing
 * dialog or opens the screen the mode selects.
 */
package com.fenvolio.im.livecast;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.config.OAuthConfig;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.mvp.qualityinspection.QualityInspectionActivity;
import com.fenvolio.im.v2.task.TaskRemindListActivty;
import com.fenvolio.im.v3.activity.DiscussTaskActivity;
import com.fenvolio.im.v3.activity.GroupTaskActivity;
import com.fenvolio.im.v3.activity.KnowlegeGuideTaskActivity;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.activity.ObjectiveTaskActivity;
import com.fenvolio.im.v3.activity.TaskActivity;
import com.fenvolio.im.v3.answer.AssignmentCardActivity;
import com.fenvolio.im.v3.answer.BoardNewActivity;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetNewActivity;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * 作业跳转工具
 */
public class TaskLauncher {

    /**
     * 跳转作业
     */
    public static void launchTask(Activity activity, TaskListBean taskBean) {

        // A sub-type code with no constant gives null, which never equals ZHIJIANXIAOCUO, so such
        // tasks are routed by start time alone.
        TaskSubType subType = TaskSubType.fromCode(taskBean.getTaskSubType());
        // A positive start time counts as started; the quality-inspection sub-type takes the token
        // route even when the start time is zero.
        if((taskBean != null && taskBean.getStartTime() > 0) || subType == TaskSubType.ZHIJIANXIAOCUO){ //已经开始
            LoadingDialog.showLoading(activity);
            // The task id goes out as a decimal string, e.g. 42 becomes "42"; the reply reaches a
            // TaskLiveListener wrapped in a CallbackWrapper.
            ApiRequests.getTokenTask(taskBean.getTaskId()+"" , new CallbackWrapper(new TaskLiveListener(activity, taskBean)));

        }else{ //未开始
            dispatchByType(activity, taskBean);
        }
    }

    // ==================== 核心分发逻辑 ====================
    static void dispatchByType(Activity activity, TaskListBean taskBean) {
        // Each sub-type appears in exactly one branch below; null and unlisted sub-types such as
        // WEI_KE_PI_GAI fall through to the unknown-type toast at the end.
        TaskSubType type = TaskSubType.fromCode(taskBean.getTaskSubType());
        // Both sub-types share KnowlegeGuideTaskActivity and differ only in the title extra.
        if (type == TaskSubType.ZHI_SHI_DAO_XUE || type == TaskSubType.ZHU_GUAN_TI) { //知识导学
            Intent intent = new Intent(activity, KnowlegeGuideTaskActivity.class);
            intent.putExtra("taskData", taskBean);
            if(type == TaskSubType.ZHU_GUAN_TI){
                intent.putExtra("title", "做题");
            }else{
                intent.putExtra("title", "知识导学");
            }

            intent.putExtra("url", taskBean.getJspUrl());
            activity.startActivity(intent);
        } else if (type == TaskSubType.HU_DONG) { //讨论
            Intent intent = new Intent(activity, DiscussTaskActivity.class);
            intent.putExtra("taskData", taskBean);
            intent.putExtra("title", "讨论");
            intent.putExtra("url", taskBean.getJspUrl());
            activity.startActivity(intent);
        } else if (type == TaskSubType.YU_YIN || type == TaskSubType.TU_PIAN || type == TaskSubType.WEN_ZI || type == TaskSubType.XUE_ZI_YUAN || type == TaskSubType.WEI_KE) {
            if(type == TaskSubType.WEI_KE){ //微课
                fetchStatusThenLaunch(activity, taskBean, 1);
            }else if(type == TaskSubType.XUE_ZI_YUAN){ //学资源
                fetchStatusThenLaunch(activity, taskBean, 4);
            }else{
                Intent intent = new Intent(activity, TaskActivity.class);
                intent.putExtra("taskData", taskBean);
                activity.startActivity(intent);
            }
        } else if (type == TaskSubType.SHI_TI || type == TaskSubType.AI_RENWU || type == TaskSubType.AI_JIHUA || type == TaskSubType.FENGCAO) { //试题
            // All four sub-types share ObjectiveTaskActivity; only FENGCAO appends a token to the
            // url and uses a fixed title.
            Intent intent = new Intent(activity, ObjectiveTaskActivity.class);
            intent.putExtra("topicId", taskBean.getTopicId());

            if(type == TaskSubType.FENGCAO){ //蜂巢
                String token = null;
                try {
                    token = AuthApi.getAuthHeader();
                    // Keeps what follows the first space of the auth header, trimmed: a header
                    // "Scheme abc" gives " abc" and then "abc", which is appended as the token
                    // query parameter.
                    token = token.substring(token.indexOf(" ")).trim();
                    intent.putExtra("url", taskBean.getJspUrl() + "&token="+token);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent.putExtra("title", "个性化任务");
            }else {
                intent.putExtra("url", taskBean.getJspUrl());
                if(type == TaskSubType.SHI_TI){
                    intent.putExtra("title", "做题");
                }else if(type == TaskSubType.AI_RENWU){
                    intent.putExtra("title", "AI单项");
                }else if(type == TaskSubType.AI_JIHUA){
                    intent.putExtra("title", "AI学习计划");
                }
            }

            activity.startActivity(intent);
        } else if (type == TaskSubType.CHENG_JUAN_CE_SHI || type == TaskSubType.ZI_ZHU_CE_SHI) { //成卷测试 自主测试
            // Both test sub-types go through the status check with mode 2, which opens
            // GroupTaskActivity.
            fetchStatusThenLaunch(activity, taskBean, 2);
        } else if (type == TaskSubType.DATIKA) { // 答题卡
            // DATIKA skips the status check and opens AssignmentCardActivity directly, with
            // unfinish set to true and the task's subject id.
            Intent intent = new Intent(activity, AssignmentCardActivity.class);
            intent.putExtra("unfinish", true);
            intent.putExtra("subjectId", taskBean.getSubjectId());
            activity.startActivity(intent);
        } else if (type == TaskSubType.ZHI_BO) { //直播
            LiveManager liveManager = new LiveManager(activity);
            // The task id is passed as a decimal string together with the task name.
            liveManager.loadRoomTask(taskBean.getTaskId()+"" ,taskBean.getTaskName());
        } else if (type == TaskSubType.SING_SOUND) { //英语先声
            OAuthConfig oauthConfig = new OAuthConfig(activity);
            // produce is 2 when launched from TaskRemindListActivty or MessageActivity and 1 from
            // anywhere else; it goes to openTask with the task id string and getGalneRexTaskId.
            int produce = 1;
            if (activity instanceof TaskRemindListActivty || activity instanceof MessageActivity) {
                produce = 2;
            }
            oauthConfig.openTask(taskBean.getTaskId() + "", produce, taskBean.getGalneRexTaskId());
        } else if (type == TaskSubType.DATIKANEW) { //答题卡new
            // DATIKANEW uses mode 3, so after the status check it ends in launchAnswerSheet.
            fetchStatusThenLaunch(activity, taskBean, 3);
        } else if (type == TaskSubType.ZHIJIANXIAOCUO) { //质检
            Intent intent = new Intent(activity, QualityInspectionActivity.class);
            String token = null;
            try {
                token = AuthApi.getAuthHeader();
                token = token.substring(token.indexOf(" ")).trim();
                intent.putExtra("url", taskBean.getJspUrl() + "&token="+token);
                // isFinish is true when isDone is the string "1" or isOver equals 1; like the url,
                // it is left out if the header lookup throws.
                intent.putExtra("isFinish","1".equals(taskBean.getIsDone()) || taskBean.getIsOver() == 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // taskName is set and the activity started even when the token step failed.
            intent.putExtra("taskName", taskBean.getTaskName());
            activity.startActivity(intent);
        } else {
            ToastUtils2.showShortToastResource(activity, R.string.unknow_task_type);
        }

    }

    // 跳答题卡
    private static void launchAnswerSheet(Activity activity, TaskListBean taskBean) {
        // Picks the answer-sheet screen from the paper status: 2, 3, 6 and 8 open
        // BoardNewActivity, 4 only shows a toast, and any other value (e.g. 0 or 5) leaves intent
        // null, so nothing opens.
        long paperStatus = taskBean.getAsPaperStatus();
        Intent intent = null;
        if (paperStatus == 1) {
            // For status 1, BoardNewActivity is used only when the later flag is off and no
            // surplus time is set; otherwise AnswerSheetNewActivity opens, addressed through a
            // ComponentName.
            if (!taskBean.isAsLaterFlag() && StringUtils.isEmpty((CharSequence) taskBean.getAsSurplusTime())) {
                intent = new Intent(activity, BoardNewActivity.class);
            } else {
                intent = new Intent();
                intent.setComponent(new ComponentName(activity, AnswerSheetNewActivity.class.getName()));
            }
        } else if (paperStatus == 2) {
            intent = new Intent(activity, BoardNewActivity.class);
        } else if (paperStatus == 3) {
            intent = new Intent(activity, BoardNewActivity.class);
        } else if (paperStatus == 4) {
            intent = null;
            ToastUtils2.showShortToast(activity, "本期没有此功能");
        } else if (paperStatus == 8) {
            intent = new Intent(activity, BoardNewActivity.class);
        } else if (paperStatus == 6) {
            intent = new Intent(activity, BoardNewActivity.class);
        }

        if (null != intent) {
            // Unlike the other screens, which read "taskData", the answer-sheet screens receive
            // the bean under "data".
            intent.putExtra("data", taskBean);
            activity.startActivity(intent);
        }
    }

    /**
     * mode: 1=TaskActivity, 2=GroupTaskActivity, 3=AnswerSheet, 4=TaskActivity
     */
    private static void fetchStatusThenLaunch(Context context, TaskListBean taskBean, int mode) {
        // TaskFetchCallback dismisses this loading dialog on success, error and network error, so
        // the dialog and that callback belong together.
        LoadingDialog.showLoading(context);
        // The task id is sent as a decimal string along with the constant 2; the mode travels
        // inside the callback and is read only by handleStatusResponse.
        RequestUtils.requestTaskType(context, taskBean.getTaskId() + "", 2, new CallbackWrapper(
                new TaskFetchCallback(context, taskBean, mode)));
    }

    /**
     * 获取 Activity（处理 ContextWrapper）
     */
    public static Activity unwrapActivity(Context context) {
        // Walks down the ContextWrapper chain through getBaseContext until an Activity turns up; a
        // chain that ends without one, as under an application context, gives null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return unwrapActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 处理状态请求的成功回调
     *
     * @param context      Activity/Context
     * @param responseString 响应数据
     * @param taskBean     任务数据
     * @param mode         模式：1=TaskActivity, 2=GroupTaskActivity, 3=AnswerSheet, 4=TaskActivity
     */
    static void handleStatusResponse(Context context, String responseString, TaskListBean taskBean, int mode) {
        // Parses the status reply with a fresh Gson; unless result is positive and data is
        // present, nothing is shown, and the loading dialog is already gone by then.
        Gson gson = new Gson();
        GetTaskStatusBean bean = gson.fromJson(responseString, GetTaskStatusBean.class);
        if (bean.getResult() > 0) {
            if (bean.getData() != null) {
                // Status 2 shows a data-processing dialog whose single button only cancels it, and
                // no screen opens.
                if (bean.getData().getStatus() == 2) {
                    // 数据处理中，显示对话框
                    new CommonDialog.DialogBuilder(unwrapActivity(context))
                            .setTitle("")
                            .setMessage("数据处理中，先去做别的作业吧！")
                            .setPositiveButton("好的", new CancelOnClickListener())
                            .create().show();

                } else {
                    // Modes 1 and 4 behave alike, and any mode other than 1 to 4 does nothing.
                    // Mode 3 casts context to Activity, which holds for the calls shown because
                    // fetchStatusThenLaunch receives the Activity from dispatchByType.
                    if (mode == 1 || mode == 4) {
                        // TaskActivity 模式
                        Intent intent = new Intent(context, TaskActivity.class);
                        intent.putExtra("taskData", taskBean);
                        context.startActivity(intent);
                    } else if (mode == 2) {
                        // GroupTaskActivity 模式
                        Intent intent = new Intent(context, GroupTaskActivity.class);
                        intent.putExtra("taskData", taskBean);
                        intent.putExtra("title", "自测");
                        intent.putExtra("url", taskBean.getJspUrl());
                        intent.putExtra("taskId", String.valueOf(taskBean.getTaskId()));
                        context.startActivity(intent);
                    } else if (mode == 3) {
                        // AnswerSheet 模式
                        launchAnswerSheet((Activity) context, taskBean);
                    }
                }
            }
        }
    }
}
