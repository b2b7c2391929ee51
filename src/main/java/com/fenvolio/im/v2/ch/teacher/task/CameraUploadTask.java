/*
 * Screen where the user attaches a main image and an optional second (analysis) image, picks an
 * item type, a difficulty from 1 to 3 and between 2 and 8 answers, then uploads and submits.
 * Images reach onActivityResult from the camera (601, then the system crop), from a file list
 * (602, then the crop), or from picker results (1002, 1003). isItemMode, set by the click
 * listeners, decides which slot a returned image fills. The pending camera/crop path travels
 * through the preference key "img_from_camera_path". Mode and both paths are saved across
 * recreation. uploadImages sends the files, and submitTask sends the form fields.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraUploadTask extends BaseActivity {
    /**
     * Request code passed to startActivityForResult by cropImage and matched in onActivityResult,
     * where the crop output is shown in the current slot.
     */
    public static final int REQUEST_CROP = 1001;

     View addImgView;
     View itemView;
    ImageView itemImgView;
     View delItemView;
     View addAnalysisImgView;
    View analysisView;
     ImageView analysisImgView;
     View delAnalysisView;
     GridView itemTypeGridView;
    ScrollView scrollView;
     Button btnDifficulty1;
    Button btnDifficulty2;
    Button btnDifficulty3;
     View itemAnswerView;
    GridView itemAnswerGridView;
     ImageView btnAddAnswer;
     ImageView btnDelAnswer;

     String courseId;
     String itemId;
     /**
      * Path of the main image. uploadImages always puts it first in the upload list.
      */
     String itemPath;
     /**
      * Optional second image. A null value leaves it out of the upload, and clearing the slot
      * resets it to null.
      */
     String analysisPath;
     /**
      * Despite its name, this holds the image-source choice dialog. showChooseDialog creates it
      * once and reuses it afterwards.
      */
     ImgChoiceDialog loadingDialog;
     /**
      * True means a returned image goes to the main slot, false means the analysis slot. It is
      * restored from saved state before any result arrives.
      */
     boolean isItemMode = true;

     com.fenvolio.im.frame.picker.TaskTypeAdapter itemTypeAdapter;
     com.fenvolio.im.frame.picker.AnswerAdapter answerAdapter;
     TaskResultBean.TaskResultData itemTypeData;

     /**
      * Selected difficulty, starting at 2. updateDifficultyButtons highlights only 1, 2 or 3; any
      * other value leaves all three buttons gray.
      */
     int difficulty = 2;
     /**
      * Read by submitTask for the answer type and the item type id, so it must be set before a
      * submit.
      */
     TaskResultBean.ItemType itemType;
     /**
      * Image preview helper. The back key closes its glance view before it will finish the
      * activity.
      */
     ImagePreviewView jsBridgeHelper;

     /**
      * One listener serves both the positive and the negative button of the choice dialog.
      */
     DialogInterface.OnClickListener dialogListener = new CameraPickerDialogListener(this);

    /**
     * Changes only the icons, using the answer count as a range check. For example, 2 answers
     * shows delete disabled and add enabled, and 8 answers shows add disabled. Any count from 3 to
     * 7 enables both.
     */
    final void refreshAnswerButtons(){
        if(answerAdapter.getAnswers().size()<=2){
            btnDelAnswer.setImageResource(R.drawable.content_btn_delete_answer_disabled);
        }else{
            btnDelAnswer.setImageResource(R.drawable.content_btn_delete_answer_abled);
        }
        if(answerAdapter.getAnswers().size()>=8){
            btnAddAnswer.setImageResource(R.drawable.content_btn_add_answer_disabled);
        }else{
            btnAddAnswer.setImageResource(R.drawable.content_btn_add_answer_abled);
        }
    }

    /**
     * Must run after setContentView. onCreate calls it before it attaches any listener or adapter
     * to these views.
     */
    private void initViews() {
        addImgView = findViewById(R.id.add_imgview);
        itemView = findViewById(R.id.item_view);
        itemImgView = (ImageView) findViewById(R.id.item_imgview);
        delItemView = findViewById(R.id.del_item_view);
        addAnalysisImgView = findViewById(R.id.add_analysis_imgview);
        analysisView = findViewById(R.id.analysis_view);
        analysisImgView = (ImageView) findViewById(R.id.analysis_imgview);
        delAnalysisView = findViewById(R.id.del_analysis_view);
        itemTypeGridView = (GridView) findViewById(R.id.item_type_grid_view);
        btnDifficulty1 = (Button) findViewById(R.id.btn_dif_1);
        btnDifficulty2 = (Button) findViewById(R.id.btn_dif_2);
        btnDifficulty3 = (Button) findViewById(R.id.btn_dif_3);
        itemAnswerView = findViewById(R.id.item_answer_view);
        itemAnswerGridView = (GridView) findViewById(R.id.item_answer_grid_view);
        btnAddAnswer = (ImageView) findViewById(R.id.btn_add_answer);
        btnDelAnswer = (ImageView) findViewById(R.id.btn_del_answer);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

    }

    /**
     * Every button is first reset to gray with color f2, so only the current difficulty ends up
     * blue with white text.
     */
    final void updateDifficultyButtons() {
        btnDifficulty1.setTextColor(getResources().getColor(R.color.f2));
        btnDifficulty2.setTextColor(getResources().getColor(R.color.f2));
        btnDifficulty3.setTextColor(getResources().getColor(R.color.f2));
        btnDifficulty1.setBackgroundResource(R.drawable.br_shape_line_5_gray);
        btnDifficulty2.setBackgroundResource(R.drawable.br_shape_line_5_gray);
        btnDifficulty3.setBackgroundResource(R.drawable.br_shape_line_5_gray);
        switch (difficulty) {
            case 1:
                btnDifficulty1.setTextColor(getResources().getColor(R.color.white));
                btnDifficulty1.setBackgroundResource(R.drawable.br_shape_line_5_bule);
                break;
            case 2:
                btnDifficulty2.setTextColor(getResources().getColor(R.color.white));
                btnDifficulty2.setBackgroundResource(R.drawable.br_shape_line_5_bule);
                break;
            case 3:
                btnDifficulty3.setTextColor(getResources().getColor(R.color.white));
                btnDifficulty3.setBackgroundResource(R.drawable.br_shape_line_5_bule);
                break;
        }
    }

    /**
     * Built lazily on first use. The isShowing check keeps repeated taps from opening a second
     * copy.
     */
    final void showChooseDialog() {
        if (loadingDialog == null)
            loadingDialog = new ImgChoiceDialog.ChooseDialogBuilder(getSelf())
                    .setPositiveButton(dialogListener)
                    .setNegativeButton(dialogListener)
                    .create();
        if (loadingDialog.isShowing())
            return;
        loadingDialog.show();
    }

    final void uploadImages() {
        // Returns early while the loading activity is already up, so a double tap cannot start two
        // uploads.
        if (LoadingProgressHelper.isLoadingActivity(getActivity())) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // The order is fixed: the main image comes first, then the analysis image when there is
        // one. The request therefore carries one or two files.
        List<String> filePaths = new ArrayList<>();
        filePaths.add(itemPath);
        if (analysisPath != null) {
            filePaths.add(analysisPath);
        }
        // The receiver is registered before the request starts, so it is in place for the whole
        // upload.
        registerLoginReceiver();
        HttpRequests.uploadItemByCamera(getActivity(), filePaths, itemId, new CameraUploadCallback(this));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This value is read once for every request code. For 601 it is the photo the camera
        // wrote. For REQUEST_CROP it is the crop output, because the 601 branch rewrote the key
        // before cropping.
        String filePath = PreferenceUtils.getString2(getSelf(), "img_from_camera_path", "");

        List<ImageInfo2> items;
        switch (requestCode) {
            // 602 returns a list of paths under "files". Only the first is used, and only if that
            // file exists; it is cropped into the path currently stored under the key. A null
            // intent does nothing.
            case 602: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                List<String> filePathList = null;
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.getStringArrayList("files") != null) {
                        filePathList = bundle.getStringArrayList("files");
                    }
                    if (filePathList != null && filePathList.size() >= 1 && new File(filePathList.get(0)).exists()) {
                        cropImage(filePathList.get(0), filePath,
                                DensityUtil2.dpToPx(getApplicationContext(), 200.0F),
                                DensityUtil2.dpToPx(getApplicationContext(), 200.0F));
                    } else {
                        ToastUtils2.showShortToastResource(getSelf(), R.string.fail_to_get_img);
                    }
                }
            }
            break;
            case 601: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                File file = new File(filePath);
                if (file.exists()) {
                    // The output name uses the current time in milliseconds, so each crop writes a
                    // new file in the cache directory. The name is stored before cropping so that
                    // the REQUEST_CROP branch, which re-reads the key, displays the cropped file,
                    // and so the path also survives recreation.
                    String outputPath = FileUtils.getDirPath(getSelf(), "cache") + System.currentTimeMillis() + ".jpg";
                    PreferenceUtils.putString(getSelf(),
                            "img_from_camera_path", outputPath);
                    cropImage(filePath, outputPath,
                            DensityUtil2.dpToPx(getApplicationContext(), 200.0F),
                            DensityUtil2.dpToPx(getApplicationContext(), 200.0F));

                } else {
                    ToastUtils2.showShortToastResource(getSelf(), R.string.error_get_img);
                }

            }
            break;
            case REQUEST_CROP: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The cropped file goes into whichever slot the user started from.
                if (isItemMode) {
                    setItemImage(filePath);
                } else {
                    setAnalysisImage(filePath);
                }
            }
            break;
            // The picker answers with its own result code 1004, not RESULT_OK. Each ImageItem path
            // is copied into an ImageInfo2, and only the first one is shown.
            case 1002: {
                if (resultCode != 1004) {
                    return;
                }
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    items = new ArrayList<>();
                    for (ImageItem imageItem : images) {
                        ImageInfo2 imageInfo = new ImageInfo2();
                        imageInfo.path = imageItem.path;
                        items.add(imageInfo);
                    }
                    if (items.size() == 0) {
                        return;
                    }
                    if (isItemMode) {
                        setItemImage(items.get(0).path);
                    } else {
                        setAnalysisImage(items.get(0).path);
                    }
                }
            }
            break;
            // Same as 1002 but with result code 1005. Here an empty list means the user removed
            // the image, so the current slot is cleared and its add button comes back.
            case 1003: {
                if (resultCode != 1005) {
                    return;
                }
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    items = new ArrayList<>();
                    for (ImageItem imageItem : images) {
                        ImageInfo2 imageInfo = new ImageInfo2();
                        imageInfo.path = imageItem.path;
                        items.add(imageInfo);
                    }
                    if (items.size() == 0) {
                        if (isItemMode) {
                            itemPath = null;
                            itemImgView.setImageResource(R.color.transparent);
                            itemView.setVisibility(View.GONE);
                            addImgView.setVisibility(View.VISIBLE);
                        } else {
                            analysisPath = null;
                            analysisImgView.setImageResource(R.color.transparent);
                            analysisView.setVisibility(View.GONE);
                            addAnalysisImgView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    if (isItemMode) {
                        setItemImage(items.get(0).path);
                    } else {
                        setAnalysisImage(items.get(0).path);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the content view exists before initViews, and initViews runs before any
        // view gets a listener or adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_camera_upload);
        setTitle(getResources().getString(R.string.title_camera_task));
        setBackClickListener(new CameraUploadCloseListener(this));
        // Mode and paths are restored before views are built. The path from the intent, set a few
        // lines below, then replaces the restored itemPath.
        if (savedInstanceState != null) {
            isItemMode = savedInstanceState.getBoolean("isItem");
            itemPath = savedInstanceState.getString("itemPath");
            analysisPath = savedInstanceState.getString("anaPath");
        }
        Button finishButton = getFinishButton();
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(getString(R.string.tag_submit));
        finishButton.setOnClickListener(new CameraUploadSubmitListener(this));
        initViews();
        jsBridgeHelper = new ImagePreviewView(getActivity());
        addImgView.setOnClickListener(new CameraUploadEnableListener(this));
        // The intent must carry itemTypeData, because its item type list feeds the type adapter
        // below.
        itemTypeData = (TaskResultBean.TaskResultData) getIntent().getSerializableExtra("itemTypeData");
        itemId = getIntent().getStringExtra("itemId");
        courseId = getIntent().getStringExtra("courseId");
        String path = getIntent().getStringExtra("path");
        setItemImage(path);
        delItemView.setOnClickListener(new CameraUploadClearImageListener(this));
        itemImgView.setOnClickListener(new CameraUploadImageClickListener(this));
        addAnalysisImgView.setOnClickListener(new CameraUploadDisableListener(this));
        delAnalysisView.setOnClickListener(new CameraUploadClearSecondImageListener(this));
        analysisImgView.setOnClickListener(new CameraUploadRemoveListener(this));
        itemTypeAdapter = new com.fenvolio.im.frame.picker.TaskTypeAdapter(itemTypeData.getItemTypeList(), getApplicationContext());
        itemTypeGridView.setAdapter(itemTypeAdapter);
        itemTypeGridView.setOnItemClickListener(new CameraUploadItemTypeListener(this));
        // Answers start empty and are added through the add button, which refreshAnswerButtons
        // limits to 8.
        answerAdapter = new com.fenvolio.im.frame.picker.AnswerAdapter(new ArrayList<>(), getApplicationContext());
        itemAnswerGridView.setAdapter(answerAdapter);
        itemAnswerGridView.setOnItemClickListener(new SelectItemClickListener(this));
        updateDifficultyButtons();
        btnDifficulty1.setOnClickListener(new SetModeOneClickListener(this));
        btnDifficulty2.setOnClickListener(new SetModeTwoClickListener(this));
        btnDifficulty3.setOnClickListener(new SetModeThreeClickListener(this));
        btnAddAnswer.setOnClickListener(new AddItemClickListener(this));
        btnDelAnswer.setOnClickListener(new RemoveItemClickListener(this));
        // The scroll is delayed 100 ms so it runs after the first layout has placed the grids.
        new android.os.Handler().postDelayed(new ScrollToTopRunnable(this), 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. While a request is in flight it calls
        // restartXmppService(false). Otherwise it closes an open preview first, and only then
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HttpRequests.getCurrentCall() != null) {
                restartXmppService(false);
                return true;
            }
            if (jsBridgeHelper.isGlanceShowing()) {
                jsBridgeHelper.hideGlance();
            } else {
                finish();
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 103 is the camera permission request. An empty array, as when the request is
            // interrupted, is ignored. Only the first permission decides between the denial toast
            // and opening the camera.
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

    /**
     * 退出activity前保存我们的数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isItem", isItemMode);
        outState.putString("itemPath", itemPath);
        outState.putString("anaPath", analysisPath);
    }

    /**
     * Stores the path, loads it into the analysis thumbnail, and swaps the add button for the
     * image container.
     */
    private void setAnalysisImage(String path) {
        analysisPath = path;
        ImageLoaderHelper.displayCachedFile(analysisPath, analysisImgView);
        analysisView.setVisibility(View.VISIBLE);
        addAnalysisImgView.setVisibility(View.GONE);
    }

    /**
     * Same as setAnalysisImage but for the main slot. onCreate also calls it with the path from
     * the intent.
     */
    private void setItemImage(String path) {
        itemPath = path;
        ImageLoaderHelper.displayCachedFile(itemPath, itemImgView);
        itemView.setVisibility(View.VISIBLE);
        addImgView.setVisibility(View.GONE);
    }

    /**
     * Returns the media store Uri of an image file, inserting the file when it is not yet known.
     *
     * @param imageFile image file
     * @return content Uri, or null if the file does not exist
     */
    public Uri getImageUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks the file up by exact match on the DATA column and takes the first row.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                // A file not yet in the store is inserted with just its path, and the new row's
                // URI is returned.
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 调用系统的剪彩功能
     *
     * @param path       原图片路径
     * @param outputPath 输出图片路径
     */
    private void cropImage(String path, String outputPath, int toWidth, int toHeight) {
        File outputFile = new File(outputPath);
        // 使用系统裁剪功能
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source is handed over as a media store content URI from getImageUri.
        intent.setDataAndType(getImageUri(new File(path)), "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to the output file instead of being
        // returned as a bitmap. The REQUEST_CROP branch then reads it through the stored path.
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(outputFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CROP);
    }

     final void submitTask(String imagePath, String imagePath2) {
        Logger.debug("TTTT ??? " + answerAdapter.getAnswerLetters() + " ");
        // Starts the loading activity without the isLoadingActivity guard that uploadImages uses.
        // It sends both ids, both image paths, the answer type, difficulty, item type id, answer
        // letters and selected answers in one request.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        HttpRequests.submitQuestionAnswer(getActivity(), courseId,
                itemId, imagePath, imagePath2, itemType.getAnswerType(), difficulty, itemType.getItemTypeId(),
                answerAdapter.getAnswerLetters(), answerAdapter.getSelectedAnswers(), new CameraUploadFinishCallback(this));

    }

}
