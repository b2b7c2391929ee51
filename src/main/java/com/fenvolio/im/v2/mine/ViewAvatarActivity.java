/*
 * Avatar viewer that shows the stored photo in front of a blurred background and lets the user
 * replace it. showChoiceDialog offers the camera or storage as the image source. A crop result
 * returned with request code 210 is uploaded through HttpRequests. notifyAvatarChanged posts
 * "avatar_changed" on the default EventBus. The bitmap field is shared between the UI thread and
 * AvatarBitmapLoader, which may replace it before blurring.
 */
package com.fenvolio.im.v2.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.BitmapBlurer;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class ViewAvatarActivity extends BaseActivity {

    ImageView bgImage;
    ImageView avatarImage;
    /**
     * Built on first use and kept, so later calls show the same dialog.
     */
    ImgChoiceDialog dialog;
    /**
     * Starts as the "photo_img" extra and is replaced when AvatarBitmapLoader decodes a new image.
     * It is always the source of the blurred background.
     */
    private Bitmap bitmap;
    Button changeButton;
    DialogInterface.OnClickListener choiceListener = new ViewAvatarPhotoChoiceListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_avatar);
        initViews();
    }

    final void showChoiceDialog() {
        if (dialog == null) {
            dialog = new ImgChoiceDialog.ChooseDialogBuilder(getActivity())
                    .setPositiveButton(R.string.choice_img_from_camera,
                            choiceListener)
                    .setNegativeButton(R.string.choice_img_from_sdcard,
                            choiceListener).create();
        }
        // Shows the dialog only when it is not already visible, so repeated taps do not stack it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initViews() {
        bgImage = (ImageView) findViewById(R.id.bg_avatar);
        avatarImage = (ImageView) findViewById(R.id.img_avatar);
        // getExtras() must not be null here, so the caller has to pass the "photo_img" Parcelable.
        bitmap = (Bitmap) getIntent().getExtras().getParcelable("photo_img");
        // An empty path matches neither the http branch nor the "/" branch, so the bitmap passed
        // in is blurred as it is.
        loadBitmap("");
        loadAvatar();
        changeButton = (Button) findViewById(R.id.btn_change_avatar);
        changeButton.setOnClickListener(new ViewAvatarRefreshListener(this));
        findViewById(R.id.title_back).setOnClickListener(
                new ViewAvatarFinishListener(this));
    }

    final void notifyAvatarChanged() {
        EventBus.getDefault().post("avatar_changed");
    }

    final void loadAvatar() {
        String avatar = PreferenceUtils.getString2(getActivity(),
                "photo", "");
        // Inserts "_480_480" before the extension, e.g. "a/b.jpg" becomes "a/b_480_480.jpg"; a
        // missing path or one without a dot is shown as stored.
        int dot = avatar.lastIndexOf(".");
        Object avatarURI = dot < 0 ? avatar : new StringBuffer(avatar).insert(
                dot, "_480_480").toString();
        // Both branches yield a String, so the cast holds.
        ImageLoaderHelper.displayWithSizes((String) avatarURI, avatarImage, 0,
                R.drawable.v2_img_user_default);
    }

    private void uploadAvatar(String path) {
        // Shows the loading indicator before the upload. ViewAvatarUploadCallback receives the
        // reply.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.uploadPhoto(getActivity(),
                path, new ViewAvatarUploadCallback(this));
    }

    final void loadBitmap(String path) {
        // A new task is created on each call because an AsyncTask instance can run only once.
        // doInBackground ignores its argument and works from path and the bitmap field.
        AvatarBitmapLoader avatarBitmapLoader = new AvatarBitmapLoader(path);
        avatarBitmapLoader.execute(bitmap);
    }

    class AvatarBitmapLoader extends AsyncTask<Bitmap, Void, Bitmap> {

        private final String path;

        public AvatarBitmapLoader(String path) {
            this.path = path;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            try {
                // A path containing "http" is downloaded, and an absolute path starting with "/"
                // is decoded from disk. Any other path leaves bitmap unchanged.
                if (path.contains("http")) {
                    URL url = new URL(path);
                    bitmap = BitmapFactory
                            .decodeStream(url.openStream());
                } else {
                    if (path.startsWith("/")) {
                        bitmap = BitmapFactory
                                .decodeFile(path);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Blurring runs here, off the UI thread. onPostExecute then puts the result on bgImage
            // on the UI thread.
            BitmapBlurer bitmapBlurer = new BitmapBlurer(
                    getActivity());
            return bitmapBlurer.blur(bitmap, 4.0F);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            bgImage.setImageBitmap(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 210: { // 裁剪头像
                if (data != null) {
                    // The crop screen returns a file path under "bitmap", as ImgClipSaveListener
                    // does, and the upload starts only if that file exists.
                    String bitmapPath = data.getStringExtra("bitmap");
                    File file = new File(bitmapPath);
                    if (file.exists()) {
                        uploadAvatar(bitmapPath);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
