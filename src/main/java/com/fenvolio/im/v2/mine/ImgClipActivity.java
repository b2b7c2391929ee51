/*
 * Lets the user load an image and crop it. onCreate covers the clip layout with a black view,
 * starts an ImgClipStartThread and puts a clip icon in the title bar, with an ImgClipSaveListener
 * on it. In onActivityResult, a camera result uses the path stored under KEY_CAMERA_PATH and a
 * gallery result uses the first "files" path. Either path is decoded, scaled and given to
 * ClipImageLayout, and the cover is removed. A result other than OK closes the screen, as does a
 * denied permission for request code 103.
 */
package com.fenvolio.im.v2.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.clip.ClipImageLayout;

import java.util.List;

public class ImgClipActivity extends BaseActivity {


    /**
     * Request codes that onActivityResult switches on.
     */
    public static final int REQUEST_CAMERA = 601;
    public static final int REQUEST_GALLERY = 602;
    public static final String KEY_TYPE = "type";
    /**
     * Preference key from which the camera branch reads the captured photo's path.
     */
    static final String KEY_CAMERA_PATH = "img_from_camera_path";
    public static final String KEY_BITMAP = "bitmap";
    static final String JPG_SUFFIX = ".jpg";


    ClipImageLayout clipLayout;
    View blackView;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for either request, finishes the activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    String imageFromCamera = PreferenceUtils.getString2(
                            getSelf(), KEY_CAMERA_PATH, "");

                    // A null path finishes the screen. Otherwise the cover is hidden and the
                    // decoded bitmap is shown.
                    if (imageFromCamera != null) {

                        blackView.setVisibility(View.GONE);

                        // Decoded on the main thread with the same arguments the gallery branch
                        // uses.
                        clipLayout.setImageBitmap(ImageCompressor.decodeScaled(
                                getApplicationContext(), imageFromCamera, 480f,
                                480f, 1000));
                    } else {
                        finish();
                    }
                    break;
                case REQUEST_GALLERY:
                    // Null data skips the branch and leaves the screen covered.
                    if (data != null) {
                        List<String> list = null;
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // list stays null when the bundle is null or has no "files" extra.
                            if (bundle.getStringArrayList("files") != null) {
                                list = bundle.getStringArrayList("files");
                            }
                        }

                        // An empty or missing list returns without finishing, so the cover stays.
                        if (list == null || list.size() < 1)
                            return;

                        // Only the first selected path is used, and any others are ignored.
                        if (list.get(0) != null) {

                            blackView.setVisibility(View.GONE);
                            clipLayout.setImageBitmap(ImageCompressor.decodeScaled(getApplicationContext(),
                                    list.get(0), 480f,480f, 1000));

                            // Only this gallery path sets RESULT_OK; the camera branch sets no
                            // result.
                            this.setResult(RESULT_OK);
                        }else {
                            finish();
                        }

                    }

                    break;
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_imgclip);

        setBackClickListener(new ImgClipCloseListener(this));

        setTitle(getResources().getString(R.string.title_photo));

        new ImgClipStartThread(this).start();

        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        blackView = findViewById(R.id.black_view);
        // The cover stays until onActivityResult loads an image.
        blackView.setVisibility(View.VISIBLE);

        ImageView button = getTitleRightImage();
        button.setImageResource(R.drawable.v2_mine_icd_clip_icon);
        button.setVisibility(View.VISIBLE);
        // Converts 10 dp to pixels and uses it as equal padding on all four sides of the icon.
        int temp = DensityUtil2.dpToPx(getApplicationContext(), 10f);
        button.setPadding(temp, temp, temp, temp);
        // The save listener receives the title button as well as the activity.
        button.setOnClickListener(new ImgClipSaveListener(this, button));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base handler runs first for every request code, before the switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 103:
                // An empty permissions array counts as denied, and only the first permission is
                // checked.
                if (permissions.length == 0
                        || PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                    Toast.makeText(this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // When permission is granted, the default camera launch runs with this
                    // activity.
                    CameraActivityLauncher.launchCameraDefault(getActivity());
                }
                break;
            // Codes other than 103 go to the base handler a second time.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
