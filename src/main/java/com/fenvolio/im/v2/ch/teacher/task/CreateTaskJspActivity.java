/*
 * Opens a signed test-paper page in a WebView and lets the teacher attach one image to the current
 * question. An image passes through cropping (or comes straight from the picker) to
 * CameraUploadTask. The item id that the upload returns goes back to the page through the
 * JavaScript function putQuestion. Before any image is chosen, isItemValid requires item-type data
 * and an item id. The "img_from_camera_path" preference carries the image path between activity
 * results, so the crop output path must be stored there before cropping starts. taskResultData and
 * itemId survive recreation as one serialized object under "itemTypeData".
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.codec.SignUtil;

/**
 * 创建试卷活动
 */
public class CreateTaskJspActivity extends BaseActivity {

    SubLessonBean.SubLessonData.SubjectListData subjectListData;
    /**
     * Item-type data for the question being filled. It is restored from saved state and passed to
     * CameraUploadTask, and its first entry's answer type gates image picking.
     */
    TaskResultBean.TaskResultData taskResultData;
    /**
     * Id of the current question; it is sent to CameraUploadTask and written back into
     * taskResultData when state is saved.
     */
    String itemId;
    WebView webView;

    ImgChoiceDialog chooseDialog;
    ImagePreviewView imagePreview;

    private String cropPath;

    /**
     * Request codes for the system crop screen and for CameraUploadTask; results for both arrive
     * in onActivityResult.
     */
    public final static int REQUEST_CODE_CROP = 1001;
    public final static int REQUEST_CODE_UPLOAD = 10002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_jsp_create);

        // After recreation, itemId is taken from the restored object, because onSaveInstanceState
        // copies it there before saving.
        if (savedInstanceState != null) {
            taskResultData = (TaskResultBean.TaskResultData)savedInstanceState.get("itemTypeData");
            if (taskResultData != null) {
                itemId = taskResultData.getItemId();
            }
        }

        imagePreview = new ImagePreviewView(this);
        subjectListData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        webView = (WebView) findViewById(R.id.webView);
        configureWebSettings(webView.getSettings());
        webView.setWebViewClient(new JspWebViewClient(this));
        webView.setWebChromeClient(new TaskJsChromeClient(this));
        // subjectListData must be set before this call, since buildJspUrl reads the subject, grade
        // and lesson ids from it.
        webView.loadUrl(buildJspUrl());


    }


    /**
     * 拼接带签名的试卷页面地址
     */
    private String buildJspUrl() {

        // The six values are each computed once so that the signed map and the query string carry
        // the very same text.
        String jid = UserInfoUtil.getJid(getApplicationContext());
        // A missing school id preference yields "0".
        String schoolid = String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0));
        String time = String.valueOf(System.currentTimeMillis());

        // This map feeds only the signature; the query string below is assembled separately, so a
        // value added or changed in one must also be changed in the other, or the sign no longer
        // covers the sent query.
        Map<String, String> params = new HashMap<>();
        params.put("jid", jid);
        params.put("schoolid", schoolid);
        params.put("subjectid", String.valueOf(subjectListData.getSubjectId()));
        params.put("gradeid", String.valueOf(subjectListData.getGradetId()));
        params.put("courseid", String.valueOf(subjectListData.getLessonId()));
        params.put("time", time);

        String web_ic = SessionManager.getSession(getApplicationContext()).imRoot;
        StringBuilder url = new StringBuilder(web_ic + "/im2.0.4?m=imGenderPaperTest");
        url.append("&");
        url.append("jid").append("=").append(jid).append("&");
        url.append("schoolid").append("=").append(schoolid).append("&");
        url.append("subjectid").append("=").append(subjectListData.getSubjectId()).append("&");
        url.append("gradeid").append("=").append(subjectListData.getGradetId()).append("&");
        url.append("courseid").append("=").append(subjectListData.getLessonId()).append("&");
        url.append("time").append("=").append(time).append("&");
        // The sign covers the method name and the map above and is appended last, after the time
        // value.
        url.append("sign").append("=").append(SignUtil.sign("imGenderPaperTest", params));
        Logger.warn("getJspUrl " + url.toString());
        return url.toString();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        // Mixed-content mode exists only from Lollipop on, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript is required because the activity calls the page functions getQuesRules and
        // putQuestion through "javascript:" URLs.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // A failure here is only printed, so the remaining settings are still applied.
        try {
            settings.setDisplayZoomControls(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        settings.setSupportZoom(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。
        settings.setUseWideViewPort(false);
    }

    /**
     * Returns false with a toast on the first failing check. Check one fails when item data is
     * missing or empty, or when its first item type has answer type 0. Check two fails when itemId
     * is null or empty. Both must pass before an image may be picked.
     */
    final boolean isItemValid() {
        if (taskResultData == null
                || taskResultData.getItemTypeList() == null
                || taskResultData.getItemTypeList().size() == 0
                || taskResultData.getItemTypeList().get(0).getAnswerType() == 0) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.error_204001);
            // Asks the page to run its getQuesRules function when the item data is unusable.
            webView.loadUrl("javascript:getQuesRules()");
            Logger.verbose("error 204001");
            return false;
        }
        if (itemId == null || itemId.length() == 0) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.error_204002);
            Logger.verbose("error 204002");
            return false;
        }
        return true;
    }

    DialogInterface.OnClickListener dialogListener = new ImagePickDialogListener(this);

    final void showChooseDialog() {
        if (!isItemValid()) {
            return;
        }
        // The dialog is built once and reused; dialogListener serves both of its buttons.
        if (chooseDialog == null) {
            chooseDialog = new ImgChoiceDialog.ChooseDialogBuilder(getSelf())
                    .setPositiveButton(dialogListener)
                    .setNegativeButton(dialogListener)
                    .create();
        }
        if (!chooseDialog.isShowing()) {
            chooseDialog.show();
        }
    }

    /*通过文件路径获取图片的URI*/
    public Uri getImageUri(File imgFile) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path. If none
        // is found, it inserts a new row for an existing file, and it returns null for a file that
        // does not exist.
        String filePath = imgFile.getAbsolutePath();
        Cursor cursor = this.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri baseUri = Uri.parse("content://media/external/images/media");
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri uri = Uri.withAppendedPath(baseUri, "" + id);
            return uri;
        } else {
            if (imgFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return this.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private void cropImage(String srcPath, String destPath, int aspectX, int aspectY) {
        // With no destination given, a cache file named by the current time is made and its path
        // stored, so the crop result case later reads this path as the image to upload.
        if (TextUtils.isEmpty(destPath)) {
            destPath = FileUtils.getDirPath(this, "cache") + System.currentTimeMillis() + ".jpg";
            PreferenceUtils.putString(this, "img_from_camera_path", destPath);
        }
        File outFile = new File(destPath);
        cropPath = outFile.getAbsolutePath();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageUri(new File(srcPath)), "image/*");
        intent.putExtra("crop", "true");
        // 支持缩放
        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to outFile via EXTRA_OUTPUT rather
        // than returned inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Read before the switch: for the 601 case it is the source image, while for the crop
        // result it is the crop output path stored by cropImage or the 601 case.
        final String imgPath = PreferenceUtils.getString2(getSelf(), "img_from_camera_path", "");
        switch (requestCode) {
            case 601:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (new File(imgPath).exists()) {
                    String destPath = FileUtils.getDirPath(getSelf(), "cache") + System.currentTimeMillis() + ".jpg";
                    // The new destination is stored before cropping starts, so the crop result
                    // handler uploads the cropped file and not the original.
                    PreferenceUtils.putString(getSelf(), "img_from_camera_path", destPath);
                    cropImage(imgPath, destPath
                            , DensityUtil2.dpToPx(getApplicationContext(), 200.0F)
                            , DensityUtil2.dpToPx(getApplicationContext(), 200.0F));
                } else {
                    ToastUtils2.showShortToastResource(getSelf(), R.string.error_get_img);
                }
                break;
            case REQUEST_CODE_CROP: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Sends the cropped image together with the item data, item id and lesson id to
                // CameraUploadTask, whose result comes back under REQUEST_CODE_UPLOAD.
                Intent intent = new Intent(getActivity(), CameraUploadTask.class);
                intent.putExtra("path", imgPath);
                intent.putExtra("itemTypeData", taskResultData);
                intent.putExtra("itemId", itemId);
                intent.putExtra("courseId", String.valueOf(subjectListData.getLessonId()));
                startActivityForResult(intent, REQUEST_CODE_UPLOAD);
            }
            break;
            case 602: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                List<String> files = null;
                if (extras != null) {
                    if (extras.getStringArrayList("files") != null) {
                        files = extras.getStringArrayList("files");
                    }
                }
                // Only the first returned path is used, and only if that file exists; it is
                // cropped into a fresh cache file because the destination passed is empty.
                if (files != null
                        && files.size() >= 1 //只获取一张图片,也只支持一张图片
                        && new File(files.get(0)).exists()) {
                    cropImage(files.get(0), ""
                            , DensityUtil2.dpToPx(getApplicationContext(), 200.0F)
                            , DensityUtil2.dpToPx(getApplicationContext(), 200.0F));
                } else {
                    ToastUtils2.showShortToastResource(getSelf(), R.string.fail_to_get_img);
                }
            }
            break;
            case 1002: {
                // This result counts only with result code 1004; the first picked image then goes
                // to CameraUploadTask without cropping.
                if (resultCode != 1004) {
                    return;
                }
                ArrayList<ImageItem> imagePicked = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imagePicked != null) {
                    List<ImageCompressor.ImageInfo2> files = new ArrayList<>();
                    for (ImageItem item : imagePicked) {
                        ImageCompressor.ImageInfo2 file = new ImageCompressor.ImageInfo2();
                        file.path = item.path;
                        files.add(file);
                    }
                    // An empty pick list starts no upload.
                    if (files.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CameraUploadTask.class);
                    intent.putExtra("path", files.get(0).path);
                    intent.putExtra("itemTypeData", taskResultData);
                    intent.putExtra("itemId", itemId);
                    intent.putExtra("courseId", String.valueOf(subjectListData.getLessonId()));
                    startActivityForResult(intent, REQUEST_CODE_UPLOAD);
                }
            }
            break;
            // A successful upload returns the saved item id, which is handed to the page.
            case REQUEST_CODE_UPLOAD:
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data != null) {
                    String id = data.getStringExtra("itemId");
                    // For example, an id of "q7" loads javascript:putQuestion("q7"); a missing
                    // extra is passed as the text null.
                    webView.loadUrl("javascript:putQuestion(\"" + id + "\")");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and child views removed before destroy, and all of it runs before
        // super.onDestroy.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open image preview; only when none is showing does it finish the
        // activity, and the key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imagePreview.isGlanceShowing()) {
                imagePreview.hideGlance();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Picking an image needs the camera and storage; missing ones are asked for (request 103) and
     * false is returned, so the picker waits for the next tap.
     */
    final boolean checkPermissions() {
        return !PermissionUtils2.requestMissingPermissions(this, 103,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked; if it is not denied, the camera is
        // launched.
        switch (requestCode) {
            case 103:
                if (permissions.length == 0) {
                    break;
                }
                if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                    Toast.makeText(this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                } else {
                    CameraActivityLauncher.launchCameraDefault(getActivity());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // itemId is copied into taskResultData so both are saved as one object; nothing is saved
        // while taskResultData is null.
        if (taskResultData != null) {
            taskResultData.setItemId(itemId);
            outState.putSerializable("itemTypeData", taskResultData);
        }
    }
}
