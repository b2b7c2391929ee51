/*
 * Reports whether this app may post notifications, choosing the check by platform version. Below
 * KitKat it answers true; from KitKat up to before Oreo it asks AppOpsManager through reflection;
 * from Oreo on it asks the system notification service through reflection. The two reflective
 * paths fail in opposite directions: the AppOps check yields false on any exception, while the
 * service check yields true.
 */
package com.fenvolio.im.marktask;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return isOpPostNotificationAllowed(context);
        } else {
            return isNotificationEnabledByService(context);
        }
    }

    // 通过反射查询AppOps中的OP_POST_NOTIFICATION状态
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isOpPostNotificationAllowed(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        // Stays false if any reflective step throws, so a failed lookup reports notifications as
        // blocked.
        boolean allowed = false;
        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored; the unboxed value is
            // the op code handed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // A mode of 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as not allowed.
            allowed = ((int) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == 0);
        } catch (Exception ignored) {
        }
        return allowed;
    }

    // 通过反射调用系统通知服务查询本应用的通知开关，失败时视为已开启
    private static boolean isNotificationEnabledByService(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getDeclaredMethod finds only methods declared on the manager's own class, and
            // setAccessible lets a non-public one be called.
            Method getService = notificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(notificationManager);
            Method areNotificationsEnabledForPackage = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabledForPackage.setAccessible(true);
            // The Object returned by invoke is unboxed to the boolean answer for this package and
            // uid.
            return (boolean)areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
        }catch (Exception e){
            return true;
        }

    }
}
