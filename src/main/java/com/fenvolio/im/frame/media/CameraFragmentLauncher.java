/*
 * Fragment-only counterpart of CameraActivityLauncher. It builds the same timestamped cache .jpg
 * path, stores it under CAMERA_PATH_KEY, and starts the capture intent from the fragment so the
 * result reaches its onActivityResult. requestCameraWithCode checks the camera permission first;
 * when it is denied, it asks with code 103 and returns without launching.
 */
package com.fenvolio.im.frame.media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;

import java.io.File;

public class CameraFragmentLauncher {

    public static final int REQUEST_CODE = 601;

    static final String JPG_SUFFIX = ".jpg";
    /**
     * Same key as CameraActivityLauncher, so one lookup reads the path whichever launcher started
     * the capture.
     */
    public static final String CAMERA_PATH_KEY = "img_from_camera_path";

    public static void requestCamera(Fragment fragment)
    {
        CameraFragmentLauncher.requestCameraWithCode(fragment,REQUEST_CODE);
    }

    public static void launchCamera(Fragment fragment)
    {
        CameraFragmentLauncher.launchCameraWithCode(fragment,REQUEST_CODE);
    }

    public static void requestCameraWithCode(Fragment fragment, int code)
    {
        if (PermissionUtils2.isAtLeastMarshmallow()) {
            // The fragment must be attached, because getActivity supplies the Context for the
            // permission check, the directory lookup, the preference write and the Uri.
            if (PermissionUtils2.isPermissionDenied((Context) fragment.getActivity(), Manifest.permission.CAMERA)) {
                PermissionUtils2.requestMissingPermissions(fragment.getActivity(), 103, new String[]{Manifest.permission.CAMERA});
                return;
            }
            launchCameraWithCode(fragment,code);
        } else {
            launchCameraWithCode(fragment,code);
        }
    }

    public static void launchCameraWithCode(Fragment fragment,int code)
    {
        String filePath = FileUtils.getDirPath(fragment.getActivity(), "cache") +System.currentTimeMillis()+JPG_SUFFIX;
        PreferenceUtils.putString(fragment.getActivity(), CAMERA_PATH_KEY, filePath);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUriCompat(fragment.getActivity(),new File(filePath)));
        fragment.startActivityForResult(openCameraIntent, code);
    }

}
