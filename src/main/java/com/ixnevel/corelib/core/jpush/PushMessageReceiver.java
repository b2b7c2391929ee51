/*
 * Receives JPush SDK callbacks and turns a tapped notification into in-app navigation; every other
 * callback only logs or defers to the base class. When a VIP user taps a notification, its JSON
 * extras are parsed into a JPushExtraEntity. Type 3 goes straight to checkPagerState, while any
 * other type first asks the server about its task_id and continues only when the returned
 * result_id is not "0". checkPagerState then looks at the top activity from XSActivityManager: on
 * a homework screen it asks the user before leaving, otherwise it calls startMain, which opens
 * home and posts EventBusManager events for the screens to act on.
 */
package com.ixnevel.corelib.core.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.example.ui.widget.dialog.DialogFactory;
import com.google.gson.Gson;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.constant.XSConstant;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.JPushExtraEntity;
import com.ixnevel.corelib.entity.TaskCheckEntity;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.mrouter.CoreRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, alias and mobile number results are passed to the base class unchanged.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // For users who are not VIP the tap stops here, after the log line.
        if (!com.galnerex.mrouter.account.UserInfo2.getInstance().isVip()) {
            return;
        }
        String extras = notificationMessage.notificationExtras;
        //解析字段

        JPushExtraEntity entity = new Gson().fromJson(extras, JPushExtraEntity.class);
        // Gson returns null for null or empty JSON input, so a notification without extras ends
        // here.
        if (entity == null) {
            return;
        }

        // Type 3 skips the server check; every other type, including 0 and 1, reaches
        // checkPagerState only through taskCheck's callback.
        if (entity.type == 3) {
            checkPagerState(entity);
        } else {
            taskCheck(entity);
        }
    }

    /**
     * Both push paths share this step; when the entity came through taskCheck, it already holds
     * the server's result_id.
     */
    private void checkPagerState(JPushExtraEntity entity) {
        boolean isDoWork = isDoWork();
        if (isDoWork) {
            //有敏感界面显示的时候需要提示
            showJPushJumpDialog(entity);
        } else {
            //无敏感界面显示的时候直接默认执行
            startMain(entity);
        }
    }


    /**
     * 在作业界面 会显示dialog  提醒用户或者继续作答 或者返回首页
     */
    private void showJPushJumpDialog(JPushExtraEntity entity) {
        // The dialog is built on the current top activity, the same one isDoWork just matched.
        // Leaving goes through startMain; staying only posts EVENT_REFRESH_TASK_DATA so the open
        // screen can reload its list.
        DialogFactory.failedDialog((Context) XSActivityManager.singleInstance().currentActivity())
                .setTitle("是否离开当前作业")
                .setMessage("可能会导致当前作答进度丢失")
                .setPositiveButton("确认离开", (dialog, which) -> {
                    dialog.dismiss();
                    //回到首页
                    startMain(entity);
                })
                .setNegativeButton("继续作答", (dialog, which) -> {
                    dialog.dismiss();
                    //让当前任务刷新列表
                    EventBusManager.getInstance().post(new EventBusManager.MessageEvent(XSConstant.EVENT_REFRESH_TASK_DATA));
                }).create().show();
    }

    /**
     * 判断当前页面是否在做作业 即显示敏感界面
     * (作业界面 包括:  各种做作业页面 听写  开放式问题  词句段课文练习)
     *
     * @return true 界面属于作业界面
     */
    private boolean isDoWork() {
        // The list is rebuilt on every call. Matching is by substring, so a local class name such
        // as "ui.XSWordActivity" still matches "XSWordActivity", and so does any longer name that
        // contains one of these entries.
        List<String> jobs = new ArrayList<>();
        jobs.add("CountDownActivity");//倒计时
        jobs.add("XSWordActivity");//词汇
        jobs.add("XSSentenceActivity");//句子
        jobs.add("XSDictationActivity");//听写
        jobs.add("XSTextActivity");//短文
        jobs.add("XSTextPreviewActivity");//短文预览
        jobs.add("RolePlayActivity");//人机对话
        jobs.add("RolePlayPreviewActivity");//人机对话预览
        jobs.add("OpenQuestionActivity");//开放式问题
        jobs.add("ChooseAnswerActivity");//封闭式问答
        jobs.add("CompleteSentenceActivity");//补全句子
        jobs.add("AnswerMenuActivity");//答题菜单
        jobs.add("TestPaperActivity");//模考作业
        jobs.add("TestPaperV1Activity");//模考作业 V1
        jobs.add("DubbingListActivity");//配音列表

        Activity topActivity = XSActivityManager.singleInstance().currentActivity();
        // With no tracked activity the name is empty, nothing matches, and the caller goes
        // straight to startMain.
        String localClassName = topActivity != null ? topActivity.getLocalClassName() : "";
        for (String s : jobs) {
            if (localClassName.contains(s))
                return true;
        }
        return false;
    }

    /**
     * 启动主界面
     */
    private void startMain(JPushExtraEntity entity) {
        // Every call opens home and posts EVENT_START_MAIN. Then, traced by type: 3 posts only
        // EVENT_REFRESH_TASK_DATA; 0 and 1 post the refresh and EVENT_JUMP_PAGER; any other type,
        // such as 2, posts only EVENT_JUMP_PAGER.
        CoreRouter.getInstance().openHome();
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(XSConstant.EVENT_START_MAIN));
        int type = entity.type;
        if (type == 0 || type == 1 || type == 3)
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(XSConstant.EVENT_REFRESH_TASK_DATA));
        if (type != 3)
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(XSConstant.EVENT_JUMP_PAGER, entity));
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The action extra identifies which notification button was pressed; each known value only
        // logs, and none navigates.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 校验当前作业状态
     */
    private void taskCheck(JPushExtraEntity entity) {

        String task_id = entity.task_id;
        // A null or empty task_id drops the push without any request.
        if (TextUtils.isEmpty(task_id))
            return;
        Map<String, String> parms = new HashMap<>();
        parms.put("task_id", task_id);
        parms.put(XSConstant.ACCESS_TOKEN, AppConfig.getInstance().getAccessToken());
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so on this path checkPagerState and any dialog it shows run on the main thread.
        Api.instance().getUserService().taskCheck(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XSObserver<BaseEntity<TaskCheckEntity>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseEntity<TaskCheckEntity> taskCheckEntityBaseEntity) {
                        // A result_id of exactly "0" ends the flow. Any other value, including
                        // null because TextUtils.equals(null, "0") is false, is stored on the
                        // entity before the page check.
                        String result_id = taskCheckEntityBaseEntity.data.result_id;
                        if (!TextUtils.equals(result_id, "0")) {
                            entity.result_id = result_id;
                            checkPagerState(entity);
                        }
                    }
                });
    }
}
