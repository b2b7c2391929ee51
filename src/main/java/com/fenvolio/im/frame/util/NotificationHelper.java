/*
 * Builds and posts status-bar notifications for incoming chat and system messages, and pushes the
 * unread count to the launcher badge. The static initializer gets the NotificationManager from the
 * application context and, on O and later, registers the message and task channels, so the
 * application context must exist before the class is first used. Both notify methods pass the push
 * and quiet-hours check, update the badge, choose texts and a target activity, then hand a
 * PendingIntent to showNotification, which posts it under a numeric id.
 */
package com.fenvolio.im.frame.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.chat.GroupChatActivity;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.page.activities.LoadingActivity;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.campus.activity.HBHXMsgListActivity;
import com.fenvolio.im.v2.ch.teacher.ActivitiesActivity;
import com.fenvolio.im.v2.task.TaskRemindListActivty;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.Date;

/**
 * Notification工具类，用于展示以及cancel 通知栏消息;
 */

public class NotificationHelper {
    @interface NotificationChannelType {
    }

    /**
     * Channel selectors passed to createNotificationChannel; any value other than CHANNEL_MESSAGE
     * selects the task channel.
     */
    public static final int CHANNEL_TASK = 1;
    public static final int CHANNEL_MESSAGE = 2;
    /**
     * Time in milliseconds of the last notification given sound or vibration defaults below O; it
     * throttles those to one every 3 seconds.
     */
    private static long lastNotifyTime=0;
    /**
     * Shared by all methods; the cancel methods fetch it again if it is ever null.
     */
    private static NotificationManager notificationManager = null;
    static {
        notificationManager = (NotificationManager)getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel(CHANNEL_TASK);
        createNotificationChannel(CHANNEL_MESSAGE);
    }


    /***
     * 聊天消息通知栏展示与交互
     *
     * @param message
     */
    public static void notifyChatMessage(Context context,ImMessage message) {

        // Returns before the badge is touched when push is off or it is quiet hours.
        if (!shouldNotify()) return;

        // The badge shows the unread count for message.uid and is updated before the notification
        // is built.
        updateBadge(context, MeetRecordDb.getInstance(context).getUnreadCount(message.uid));
        UserData userData = UserDbManager.getInstance(context).getUser(message.friend_id);
        if (userData == null || userData.getUserId() == null) {
            if (message.friend_id.equals(context.getResources().getString(R.string.customer_jid))) {
                userData = new UserData();
                userData.setUserId(message.friend_id);
                userData.setUserName(context.getResources().getString(R.string.tag_long));
                userData.setUserPhoto("http://static.example/service/avatar20.png");
            } else {
                userData = new UserData();
                userData.setUserId(message.friend_id);
                userData.setUserName(message.friend_id);
            }
        }
        // subject becomes the ticker, the user name the content title and title the content text,
        // by the parameter order of showNotification.
        String subject = context.getResources().getString(R.string.hint_revice_message);
        String msg = userData.getUserName();
        String title = subject;
        // Subjects 3 and 2 show fixed resource strings, 1 shows the message text, and any other
        // keeps the generic subject as text.
        switch (message.subject) {
            case 3:
                title = context.getResources().getString(R.string.content_tag_img);
                break;
            case 2:
                title = context.getResources().getString(R.string.content_tag_voice);
                break;
            case 1:
                title = message.content;
                break;
        }

        Intent intent = null;
        // Group chats open GroupChatActivity with only the group data and without the single-top
        // flag.
        if (message.isGroupchat) {
            //是群聊
            intent = new Intent(context, GroupChatActivity.class);
            // The group name is not stored on the phone, so the group id stands in as the title.
            GroupData groupData = new GroupData(message.groupId);
            groupData.setGroupId(message.groupId);
            intent.putExtra("tag_group_data", groupData);

        } else {
            // uType defaults to 0; in horizontal mode any uType other than 1 or 2 opens
            // MessageActivity with a friendId extra, otherwise ChatActivity is used.
            int uType = PreferenceUtils.getInt2(context,"uType",0);
            if (CommonUtils.isHorizontalMode() && uType!=1&&uType!=2){
                intent = new Intent(context, MessageActivity.class);
                intent.putExtra("friendId",userData.getUserId());
                intent.putExtra("tag_friend_data", userData);
            }else {
                intent = new Intent(context, ChatActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("tag_friend_data", userData);

        }
        // friend_id must parse as an int. As the request code it keeps one PendingIntent per
        // sender, and FLAG_UPDATE_CURRENT swaps in the newest extras.
        PendingIntent pt = PendingIntent.getActivity(context, Integer.parseInt(message.friend_id), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The sender id is also the notification id, so a new message from the same sender
        // replaces the earlier notification.
        showNotification(Integer.valueOf(message.friend_id), subject, msg, title, pt);
    }

    /***
     * 系统消息通知栏展示与交互
     *
     * @param message
     */
    public static void notifySystemMessage(Context context, ImMessage message) {
        if (!shouldNotify()) return;


        // The badge is refreshed before the subject is checked, so subjects that reach the default
        // return below still update it but show nothing.
        updateBadge(context, MeetRecordDb.getInstance(context).getUnreadCount(message.uid));

        String subject = context.getResources().getString(R.string.hint_revice_message);
        String msg = null;
        String title = subject;
        // Every listed subject takes its title from bodyBean.content; other subjects keep the
        // generic string.
        switch (message.subject) {
            case 301:
            case 801:
                title = message.bodyBean.content;
                break;
            case 403:
                title = message.bodyBean.content;
                break;
            case 601:
            case 602:
            case 603:
            case 604:
                title = message.bodyBean.content;
                break;
        }

        subject = context.getResources().getString(R.string.hint_notice);
        switch (message.subject) {
            case 301:
            case 801:
                subject = context.getResources().getString(R.string.hint_task_message);
                break;
            case 403:
                subject = context.getResources().getString(R.string.hint_class_message);
                break;
            case 601:
            case 602:
            case 603:
            case 604:
                subject = context.getString(R.string.tag_hbhx);
                break;
        }
        switch (message.subject) {
            case 301:
            case 801:
                // If the task info or its hint cannot be read, the generic new-task string is used
                // and the error is logged.
                try {
                    msg = message.bodyBean.taskInfo.taskHint;
                } catch (Exception e) {
                    msg = context.getResources().getString(R.string.hint_new_task);
                    Logger.verbose("sendNotice:" + e.toString());
                }
                break;
            case 403:
                msg = message.bodyBean.content;
                break;
            case 601:
            case 602:
            case 603:
            case 604:
                msg = message.bodyBean.qInfo.getTitle();
                break;
            default:
                msg = title;
                break;
        }

        // In horizontal mode every listed subject opens MessageActivity: type 1 for 301/801, type
        // 2 for 403, no type for 601–604.
        Intent intent = new Intent();
        switch (message.subject) {
            case 301:
            case 801:
                intent.setClass(context, CommonUtils.isHorizontalMode() ? MessageActivity.class : TaskRemindListActivty.class);
                if (CommonUtils.isHorizontalMode()) intent.putExtra("type", 1);
                break;
            case 403:
                intent.setClass(context, CommonUtils.isHorizontalMode() ? MessageActivity.class : ActivitiesActivity.class);
                if (CommonUtils.isHorizontalMode()) intent.putExtra("type", 2);
                break;
            case 601:
            case 602:
            case 603:
            case 604:
                intent.setClass(context, CommonUtils.isHorizontalMode() ? MessageActivity.class : HBHXMsgListActivity.class);
                break;
            default:
                // other subjects are not shown in the notification bar
                return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The subject is the request code, so messages of the same subject share one
        // PendingIntent. friend_id must parse as an int for the id, and the ticker, title and text
        // are title, subject and msg.
        PendingIntent pt = PendingIntent.getActivity(context, message.subject, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(Integer.valueOf(message.friend_id), title, subject, msg, pt);
    }

    /**
     * Puts count on the app icon, for launchers that take the common badge broadcast (Samsung,
     * LG, HTC, Sony and the like); other launchers ignore it.
     */
    static void updateBadge(Context context, int count) {
        // Sent as a broadcast, so nothing fails when no receiver handles it.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", LoadingActivity.class.getName());
        context.sendBroadcast(intent);
    }

    private static Context getAppContext() {
        return C2HW_Application.getAppContext();
    }

    public static void showNotification(int id, String tickerText, String contentTitle, String contentText, PendingIntent intent) {
        long when = System.currentTimeMillis();
        // Every notification, task ones included, is built on the message channel id; on O and
        // later that channel's settings decide sound and vibration.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getAppContext(), getAppContext().getString(R.string.notice_channel_message_id));
        builder.setTicker(tickerText)
            .setSmallIcon(R.drawable.app_icon_32)
            .setLargeIcon(BitmapFactory.decodeResource(getAppContext().getResources(), R.drawable.app_icon))
            .setWhen(when)
            .setAutoCancel(true)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(intent);

        Notification notification = builder.build();
        // Only below O, e.g. posts at 0 s, 1 s and 4 s: the first gets sound, the second is silent
        // (1000 ms is not over 3000), and the third gets sound again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && System.currentTimeMillis() - lastNotifyTime > 3000){
            lastNotifyTime = System.currentTimeMillis();
            // mode_voice and mode_move both default to true when never set.
            if (PreferenceUtils.getBoolean2(getAppContext(), "mode_voice", true)) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (PreferenceUtils.getBoolean2(getAppContext(), "mode_move", true)) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.vibrate = new long[]{0, 100, 200, 300};
            }
        }
        notificationManager.notify(id, notification);
    }

    public static void cancelNotification(Context context, int notificationID) {
        // Lazily fetched here so cancelling works even if the static field is null.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancel(notificationID);
        }
    }

    public static void cancelAllNotifications(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

 
    private static void createNotificationChannel(@NotificationChannelType int type) {
        // Below O the call does nothing, since channels do not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name;
            String id;
            String desc;
            if(type == CHANNEL_MESSAGE) {
                name = getAppContext().getString(R.string.notice_channel_message);
                id = getAppContext().getString(R.string.notice_channel_message_id);
                desc = getAppContext().getString(R.string.notice_channel_message_desc);
            } else {
                name = getAppContext().getString(R.string.notice_channel_task);
                id = getAppContext().getString(R.string.notice_channel_task_id);
                desc = getAppContext().getString(R.string.notice_channel_task_desc);
            }
            // Creation is skipped when the id exists, so changing these values here does not reach
            // an already registered channel.
            if(notificationManager.getNotificationChannel(id) == null) {
                NotificationChannel channel = new NotificationChannel(id,name,NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(desc);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0, 100, 200, 300});
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 通知免打扰与消息推送控制
     * @return 可以通知
     */
    private static boolean shouldNotify(){
        // Push off means never; quiet mode off means always; otherwise only hours 8 to 22 local
        // time, e.g. 22:59 gives true and 23:00 or 07:59 gives false.
        if (!PreferenceUtils.getBoolean2(C2HW_Application.getAppContext(), "mode_push", true)) {
            return false;
        }
        long time = System.currentTimeMillis();
        int hour = new Date(time).getHours();
        if (!PreferenceUtils.getBoolean2(C2HW_Application.getAppContext(), "mode_trouble", true)) {
            return true;
        }else if (hour>=8&&hour<23){
            return true;
        }else {
            return false;
        }
    }
}
