/*
 * Starts the system image-capture activity so that the photo is written to a new timestamped .jpg
 * in the app's cache directory. The result goes back to either an activity or a fragment. Before
 * each launch the target path is saved in preferences under CAMERA_PATH_KEY, so the result handler
 * can read it back. The request methods first check the camera permission on Marshmallow and
 * above; if it is denied, they ask for it with code 103 and return without launching. The launch
 * methods skip that check, and overloads without a code use REQUEST_CODE.
 */
package com.fenvolio.im.frame.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;

import java.io.File;

public class CameraActivityLauncher {

    /**
     * Result code used by the overloads that take none; CameraFragmentLauncher uses the same
     * value, so one result handler can serve both.
     */
    public static final int REQUEST_CODE = 601;

    static final String JPG_SUFFIX = ".jpg";
    /**
     * Preferences key for the path of the latest capture; each launch overwrites it, so only the
     * most recent path can be read back.
     */
    public static final String CAMERA_PATH_KEY = "img_from_camera_path";

    public static void requestCamera(Activity activity)
    {
        CameraActivityLauncher.requestCameraWithCode(activity,REQUEST_CODE);
    }

    public static void launchCameraWithFragment(Activity activity, Fragment fragment)
    {
        CameraActivityLauncher.launchCameraWithFragmentCode(activity,fragment,REQUEST_CODE);
    }

    public static void requestCameraWithFragment(Activity activity, Fragment fragment)
    {
        CameraActivityLauncher.requestCameraWithFragmentCode(activity,fragment,REQUEST_CODE);
    }

    public static void launchCameraWithFragmentCode(Activity activity, Fragment fragment,int code)
    {
        // The path is the cache directory plus the current time in milliseconds, so a launch at
        // 12345 ms targets "12345.jpg" in that directory.
        String filePath = com.fenvolio.im.frame.util.FileUtils.getDirPath(activity, "cache") + System.currentTimeMillis() + JPG_SUFFIX;
        PreferenceUtils.putString(activity, CAMERA_PATH_KEY, filePath);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUriCompat(activity, new File(filePath)));
        // Started from the fragment so the result reaches the fragment's onActivityResult; the
        // activity only supplies the path, the preference store and the Uri.
        fragment.startActivityForResult(openCameraIntent, code);
    }

    public static void requestCameraWithCode(Activity activity, int code)
    {
        if (PermissionUtils2.isAtLeastMarshmallow()) {
            if (PermissionUtils2.isPermissionDenied((Context) activity, Manifest.permission.CAMERA)) {
                // Nothing here launches the camera after the user answers the dialog, so the
                // caller has to request the camera again once the permission is granted.
                PermissionUtils2.requestMissingPermissions(activity, 103, new String[]{Manifest.permission.CAMERA});
                return;
            }
            launchCameraWithCodeActivity(activity,code);
        } else {
            launchCameraWithCodeActivity(activity,code);
        }
    }

    public static void launchCameraDefault(Activity activity)
    {
        launchCameraWithCodeActivity(activity,REQUEST_CODE);
    }

    public static void requestCameraWithFragmentCode(Activity activity,Fragment fragment, int code)
    {
        if (PermissionUtils2.isAtLeastMarshmallow()) {
            if (PermissionUtils2.isPermissionDenied((Context) activity, Manifest.permission.CAMERA)) {
                PermissionUtils2.requestMissingPermissions(activity, 103, new String[]{Manifest.permission.CAMERA});
                return;
            }
            launchCameraWithFragmentCode(activity,fragment,code);
        } else {
            launchCameraWithFragmentCode(activity,fragment,code);
        }
    }

    public static void launchCameraWithCodeActivity(Activity activity,int code)
    {
        String filePath = com.fenvolio.im.frame.util.FileUtils.getDirPath(activity, "cache") + System.currentTimeMillis() + JPG_SUFFIX;
        PreferenceUtils.putString(activity, CAMERA_PATH_KEY, filePath);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUriCompat(activity, new File(filePath)));
        activity.startActivityForResult(openCameraIntent, code);
    }

}
