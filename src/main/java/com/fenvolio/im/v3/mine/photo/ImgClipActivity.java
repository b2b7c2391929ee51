/*
 * Screen that takes one photo from the camera or album, shows it in a clip layout and returns the
 * clipped file's path. onCreate sets up the title bar with back and save buttons and starts
 * ClipStartThread, which opens the requested source. onActivityResult decodes the chosen image,
 * scaled for 480 by 480, into the layout and hides the black cover. The save button's listener
 * writes the clip and finishes with its path. A camera permission result with code 103 either
 * opens the camera or closes the screen.
 */
package com.fenvolio.im.v3.mine.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.view.clip.ClipImageLayout;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImgClipActivity extends BaseActivity {

    /**
     * Intent extra key whose value, REQUEST_CAMERA or REQUEST_ALBUM, picks the image source.
     */
    public final static String TYPE_KEY = "type";

    /**
     * 相机拍照.
     */
    public static final int REQUEST_CAMERA = 601;

    /**
     * 相册选择.
     */
    public static final int REQUEST_ALBUM = 602;

    /**
     * Preference key from which the camera photo's file path is read back after capture.
     */
    static final String CAMERA_PATH_KEY = "img_from_camera_path";

    /**
     * Result extra key carrying the saved clip file's path back to the caller.
     */
    public final static String BITMAP_KEY = "bitmap";

    /**
     * Holds the picked image and produces the clipped bitmap when saving.
     */
    ClipImageLayout clipLayout;

    /**
     * Covers the clip area until an image has been loaded.
     */
    View blackView;

    static final String JPG_SUFFIX = ".jpg";

    /**
     * {@inheritDoc}.
     *
     * @param requestCode 请求Code
     * @param resultCode  结果Code
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Besides RESULT_OK, result code 1004 is also accepted; any other code, such as a
        // cancelled pick, closes this screen.
        if (resultCode != RESULT_OK && resultCode != 1004) {
            finish();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera result carries no path in the intent, so the path comes from the
                // preference, defaulting to an empty string.
                String path = PreferenceUtils.getString2(getSelf(), CAMERA_PATH_KEY,
                        "");
                if (path != null) {
                    blackView.setVisibility(View.GONE);
                    // Decodes a scaled-down copy aimed at 480 by 480 rather than the full-size
                    // photo.
                    clipLayout.setImageBitmap(ImageCompressor
                            .decodeScaled(getApplicationContext(), path, 480.0f, 480.0f, 1000));
                } else {
                    finish();
                }
                break;
            case REQUEST_ALBUM:
                // With no data, or no items below, the screen stays open with the black cover
                // still showing.
                if (data == null) {
                    return;
                }
                ArrayList<ImageItem> images = null;
                try {
                    // The picker returns its list under "extra_result_items"; a failed read is
                    // printed and leaves images null.
                    images = (ArrayList<ImageItem>) data
                            .getSerializableExtra("extra_result_items");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (images == null || images.size() < 1) {
                    return;
                }
                // Only the first item is used, matching the select limit of 1 set before the
                // picker opened.
                ImageItem imageItem = images.get(0);
                if (imageItem != null) {
                    blackView.setVisibility(View.GONE);
                    clipLayout.setImageBitmap(ImageCompressor
                            .decodeScaled(getApplicationContext(), imageItem.path,
                                    480.0f, 480.0f, 1000));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}.
     *
     * @param savedInstanceState 参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_mine_imgclip);
        setBackClickListener(new ClipBackClickListener(this));
        setTitle(getResources().getString(R.string.title_photo));
        // The source is opened from a separate thread after a short delay, not directly in
        // onCreate.
        new ClipStartThread(this).start();
        clipLayout = findViewById(R.id.id_clipImageLayout);
        blackView = findViewById(R.id.black_view);
        blackView.setVisibility(View.VISIBLE);
        ImageView saveView = getTitleRightImage();
        saveView.setImageResource(R.drawable.v2_mine_icd_clip_icon);
        saveView.setVisibility(View.VISIBLE);
        // Converts 10 dp to pixels for equal padding on every side of the save icon.
        int padding = DensityUtil2.dpToPx(getApplicationContext(), 10.0f);
        saveView.setPadding(padding, padding, padding, padding);
        // The listener receives the icon so it can disable it while a save runs.
        saveView.setOnClickListener(new ClipSaveClickListener(this, saveView));
    }

    /**
     * {@inheritDoc}.
     *
     * @param requestCode  请求Code
     * @param permissions  请求权限（字符串）
     * @param grantResults 请求权限（结果）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 103 is handled here; every other code returns after the base class
        // handles it.
        if (requestCode != 103) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result, as for an interrupted request, or a denied first permission shows a
        // toast and closes the screen.
        if (permissions.length == 0
                || PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
            Toast.makeText(this, R.string.open_camera_denied, Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {
            // Once the permission is granted, the camera opens with default settings.
            CameraActivityLauncher.launchCameraDefault(getActivity());
        }
    }

    /**
     * Nothing needs refreshing on resume.
     */
    @Override
    public void refreshOnResume() {
    }
}
