/*
 * Helpers for runtime permissions. They split a permission list into granted, not granted and
 * permanently denied, request the ones not granted, and show a non-cancelable dialog before asking
 * again. Permanent denial means the permission is not granted and the system no longer offers a
 * rationale. filterDeniedPermissions records each permission it lets through in shared
 * preferences, so a later call can tell a first request from a refusal for good. The request code
 * given to the request and dialog methods comes back in the activity's permission result, where
 * hasDeniedResult checks the grant results.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 6.0动态权限申请工具类
 */
public class PermissionUtils2 {
    /**
     * Request codes callers can pass so that the result callback can tell their permission
     * requests apart.
     */
    public static final int requestCodeOne = 101;
    public static final int requestCodeTwo = 102;
    public static final int requestCodeThree = 103;
    public static final int requestCodeFour = 104;

    /**
     * 当前系统版本
     * @return true表示是6.0以上版本
     */
    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * checkSelfPermission 后调用此方法,防止重复提示权限
     * @param context
     * @param permissions 权限列表
     * @return
     */
    public static String[] filterDeniedPermissions(Context context, String permissions[]){
        // Null or empty input returns null rather than an empty array, the same result as when
        // every permission is filtered out.
        if (permissions == null || permissions.length == 0) return null;
        List<String> tmp = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // A permission never handed out for a request has no rationale either, so only one
            // asked before counts as permanently denied. The context is cast to Activity here, so
            // passing a non-Activity context throws ClassCastException for any such permission
            // that is not yet granted.
            if (PreferenceUtils.getBoolean2(context, "permission_asked_" + permissions[i], false)
                    && isPermissionPermanentlyDenied((Activity)context,permissions[i])) {
                continue;
            }
            // Each permission is marked as asked before it is returned, so the next call can apply
            // the permanent-denial check; the mark is set even if the caller never goes on to
            // request it.
            PreferenceUtils.putBoolean(context, "permission_asked_" + permissions[i], true);
            tmp.add(permissions[i]);
        }
        if (tmp.size() == 0) return null;
        String[] result = new String[tmp.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tmp.get(i);
        }
        return result;
    }

    /**
     * 是否有未授权的权限
     * @return true表示有未授权的权限
     */
    public static boolean hasMissingPermissions(Context context, String[] permissions){
        String ungranted[] = getUngrantedPermissions(context, permissions);
        // getUngrantedPermissions returns null, not an empty array, when everything is granted,
        // which is why both checks are needed.
        return ungranted != null && ungranted.length > 0;
    }

    public static boolean isPermissionPermanentlyDenied(Activity activity, String perm) {
        // Not granted plus no rationale; on its own this cannot tell a permission that was never
        // asked from one refused for good.
        return isPermissionDenied(activity, perm) &&
               !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }

    public static boolean isPermissionDenied(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED;
    }

    public static String[] getUngrantedPermissions(Context context, String permissions[]){
        List<String> tmp = new ArrayList<>();
        // Keeps input order; for example {CAMERA granted, RECORD_AUDIO denied} gives
        // {RECORD_AUDIO}, and null is returned when nothing is missing.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                tmp.add(permissions[i]);
            }
        }
        if (tmp.size() == 0) return null;
        String[] ungranted = new String[tmp.size()];
        for (int i = 0; i < ungranted.length; i++) {
            ungranted[i] = tmp.get(i);
        }
        return ungranted;
    }

    public static boolean hasAnyPermissionPermanentlyDenied(Activity activity, String ... permissions) {
        for (String perm : permissions) {
            if (isPermissionPermanentlyDenied(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static String[] getPermanentlyDeniedPermissions(Activity activity, String ... permissions) {
        List<String> temp = new ArrayList<>();
        for (String perm : permissions) {
            if (isPermissionPermanentlyDenied(activity, perm)) {
                temp.add(perm);
            }
        }
        // Returns an empty array, never null, when no permission is permanently denied, unlike
        // getUngrantedPermissions.
        return temp.toArray(new String[temp.size()]);
    }

    /**
     * 反复询问权限时提示用户
     */
    public static void showRationaleDialog(final Activity activity, final int requestCode, String message, final String ... permissions){
        // Only the permissions still missing are passed to the grant button; if all are granted,
        // no dialog appears.
        final String[] ungranted = getUngrantedPermissions(activity, permissions);
        if (ungranted == null) return;
        // The dialog is not cancelable, so the user must press one of its two buttons; the grant
        // button's listener receives the request code.
        new CommonDialog.DialogBuilder(activity)
            .setTitle(R.string.permission_dialog_title)
            .setMessage(message)
            .setNegativeButton(R.string.permission_dialog_exit, new ExitDialogClickListener())
            .setPositiveButton(R.string.permission_dialog_grant, new PermissionRequestClickListener(activity, ungranted, requestCode))
            .setCancelable(false)
            .create()
            .show();
    }

    /**
     * 授权拒绝并不再提示,用户重新确认授权
     */
    public static void showRationaleDialogForResId(final Activity activity, final int requestCode, int messageResId, final String ... permissions){
        // Follows the same flow as showRationaleDialog, but takes the message as a string resource
        // and uses different listener classes for both buttons.
        final String[] deapprovedArr = getUngrantedPermissions(activity, permissions);
        if (deapprovedArr == null) return;
        new CommonDialog.DialogBuilder(activity)
            .setTitle(R.string.permission_dialog_title)
            .setMessage(messageResId)
            .setNegativeButton(R.string.permission_dialog_exit, new ExitConfirmClickListener())
            .setPositiveButton(R.string.permission_dialog_grant, new PermissionRetryClickListener(activity, deapprovedArr, requestCode))
            .setCancelable(false)
            .create()
            .show();
    }

    public static boolean requestMissingPermissions(Activity activity, int requestCode, String ... permissions){
        final String[] ungranted = getUngrantedPermissions(activity, permissions);
        if (ungranted == null) return false;
        // The outcome arrives later in the activity's permission result callback with this code;
        // true only means a request was sent.
        ActivityCompat.requestPermissions(activity, ungranted, requestCode);
        return true;
    }

    public static boolean hasDeniedResult(int ... grantResults){
        // An empty results array counts as nothing denied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {  //有一个权限被拒绝了
                return true;
            }
        }
        return false;
    }
}
