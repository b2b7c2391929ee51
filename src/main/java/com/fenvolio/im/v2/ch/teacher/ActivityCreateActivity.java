/*
 * Form for publishing an activity: a title, body text, at most one image, a target class and a
 * sync checkbox. submit checks that title and content are filled and starts the loading indicator.
 * It then either hands the image to an UploadThread or calls sendCreate with no image path.
 * uploadImages starts a multipart upload that reports to uploadHandler, and sendCreate posts the
 * form through HttpRequests.publishActivity with ActivityFinishCallback. onActivityResult fills
 * imagePath from four request codes, and imagePath together with the preview's visibility decides
 * whether an upload happens.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.xhttp.bean.ClassBean;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityCreateActivity extends BaseActivity implements PhotoPagerAdapter.PageActionListener {
    EditText titleEdit;
    EditText contentEdit;
    ImageView cameraBtn;
    ImageView oneImage;
    View imgGlanceView;
    View nextView;

    ClassBean classBean;
    ImgChoiceDialog loadingDialog;
    /**
     * Path of the single chosen image; null or empty means nothing is attached. It is set from
     * onActivityResult and cleared when the preview hands back an empty selection.
     */
    String imagePath;
    boolean uploading = false;
    /**
     * Sent unchanged as the class argument of publishActivity; starts at 0.
     */
    int selectedClass = 0;

    View choicePView;
    View choiceBtnP;
    View choiceImgP;

    View choiceViewS;
    View choiceBtnS;
    View choiceImgS;

    View parentReplyView;
    CheckBox synCheckBox;

    ListView classList;
    ClassAdapter2 classAdapter;

    /**
     * Replaced on every uploadImages call by a callback bound to that call's uId.
     */
    RequestCallback uploadCallback;

    /**
     * Built during field initialisation, so it exists before onCreate runs.
     */
    DialogInterface.OnClickListener dialogListener = new ImageSourceDialogListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_create);
        classBean = (ClassBean) getIntent().getSerializableExtra("classBean");
        setBackClickListener(new ActivityCloseListener(this));
        setTitle(getResources().getString(R.string.title_activities_create));

        imgGlanceView = findViewById(R.id.img_glance_view);

        nextView = findViewById(R.id.next_view);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        oneImage = (ImageView) findViewById(R.id.one_img);
        oneImage = (ImageView) findViewById(R.id.one_img);
        cameraBtn = (ImageView) findViewById(R.id.camera_btn);
        Button finish = getFinishButton2();
        finish.setVisibility(View.VISIBLE);
        finish.setText(getResources().getString(R.string.tag_next));
        // The title-bar finish button is relabelled with the "next" text and starts submission
        // through ActivitySubmitListener.
        finish.setOnClickListener(new ActivitySubmitListener(this));
        cameraBtn.setOnClickListener(new ImagePickerDialogListener(this));
        oneImage.setOnClickListener(new ImagePreviewListener(this));
        titleEdit.setOnClickListener(new ActivityToggleListener(this));
        contentEdit.setOnClickListener(new ActivityToggleAltListener(this));

        findViewById(R.id.title_back_2).setOnClickListener(new HintHideListener(this));
        findViewById(R.id.title_sub).setOnClickListener(new ClassSelectionSubmitListener(this));

        choicePView = findViewById(R.id.choice_view_p);
        choiceBtnP = findViewById(R.id.choice_btn_p);
        choiceImgP = findViewById(R.id.choice_img_p);
        choiceViewS = findViewById(R.id.choice_view_s);
        choiceBtnS = findViewById(R.id.choice_btn_s);
        choiceImgS = findViewById(R.id.choice_img_s);
        choiceBtnP.setOnClickListener(new ActivityToggleClickListener(this));
        choiceBtnS.setOnClickListener(new ActivityCreateTabClickListener(this));

        parentReplyView = findViewById(R.id.parent_reply_view);
        synCheckBox = (CheckBox) findViewById(R.id.syn_box);
        parentReplyView.setOnClickListener(new CheckBoxToggleListener(this));

        classList = (ListView) findViewById(R.id.class_list);
        // The adapter reads the class list straight from the intent extra, so starting this screen
        // without a "classBean" extra throws here.
        classAdapter = new ClassAdapter2(classBean.getClassList(), getApplicationContext());
        classList.setAdapter(classAdapter);
        classList.setOnItemClickListener(new ClassChoiceItemListener(this));
    }

    final void submit(final String uId) {
        // An empty title or content returns silently, before any loading indicator is shown or any
        // request is made.
        if (titleEdit.getText().toString().length() == 0) {
            return;
        }

        if (contentEdit.getText().toString().length() == 0) {
            return;
        }

        LoadingProgressHelper.startLoadingActivity(getActivity());

        // An image is sent only when the preview is visible and a path is set. After the preview
        // returns an empty selection, imagePath is null and the preview is hidden, so this takes
        // sendCreate(uId, null).
        if (oneImage.getVisibility() == View.VISIBLE && imagePath != null && imagePath.length() > 0) {
            // The image is processed and uploaded on a background thread before creating
            new UploadThread(this, uId).start();
        } else {
            sendCreate(uId, null);
        }
    }

    /**
     * Wraps the one path in a single-element list for the multipart API; results are delivered to
     * uploadHandler, not passed to uploadCallback here.
     */
    final void uploadImages(final String uId, String path) {
        uploadCallback = new AttachUploadCallback(this, uId);
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        HttpRequests.startMultipartUpload(getActivity(), pathList, uploadHandler);
    }

    final void sendCreate(final String uId, final String path) {
        // Title and content are read again at send time, so edits made during an upload are what
        // gets published.
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // The sync checkbox maps to 1 when checked and 5 when not; path is null when no image was
        // uploaded.
        HttpRequests.publishActivity(getActivity(), uId, title, content, path, selectedClass, synCheckBox.isChecked() ? 1 : 5, new ActivityFinishCallback(this));
    }

    /**
     * Created along with the activity object, so it is in place before uploadImages passes it to
     * the upload.
     */
    final Handler uploadHandler = new ActivityMessageHandler(this);

    /**
     * Hides the soft keyboard whichever of the two text fields holds it.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including cancelled ones, before the request code is examined.
        hideKeyboard();
        switch (requestCode) {
            // This branch reads the path stored under "img_from_camera_path"; if it names no
            // existing file, an error toast is shown and the current image is kept.
            case 601:
                if (resultCode != RESULT_OK) {
                    return;
                } else {
                    String path = PreferenceUtils.getString2(getSelf(), "img_from_camera_path", "");
                    File imageFile = new File(path);
                    if (imageFile.exists()) {
                        imagePath = path;
                        ImageLoaderHelper.displayCachedFile(imagePath, oneImage);
                        oneImage.setVisibility(View.VISIBLE);
                        cameraBtn.setVisibility(View.GONE);
                    } else {
                        ToastUtils2.showShortToastResource(getSelf(), R.string.error_get_img);
                    }
                }
                break;
            case 602:
                if (resultCode != RESULT_OK) {
                    return;
                } else {
                    // A null intent leaves the current image untouched with no message, and an
                    // empty or missing "files" list shows a toast. Only the first path is used.
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        List<String> paths = null;
                        if (bundle != null && bundle.getStringArrayList("files") != null) {
                            paths = bundle.getStringArrayList("files");
                        }

                        if (paths == null || paths.size() < 1) {
                            ToastUtils2.showShortToastResource(getSelf(), R.string.fail_to_get_img);
                        } else {
                            imagePath = paths.get(0);
                            ImageLoaderHelper.displayCachedFile(imagePath, oneImage);
                            oneImage.setVisibility(View.VISIBLE);
                            cameraBtn.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1002:
                // Only result code 1004 is handled. Items are copied into ImageInfo2 objects and
                // just the first path is kept, so picking three images attaches the first one.
                if (resultCode == 1004) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        List<ImageCompressor.ImageInfo2> imageList = new ArrayList<>();
                        for (ImageItem imageItem : images) {
                            ImageCompressor.ImageInfo2 imageInfo2 = new ImageCompressor.ImageInfo2();
                            imageInfo2.path = imageItem.path;
                            imageList.add(imageInfo2);
                        }
                        // An empty selection returns without touching the current image.
                        if (imageList.size() == 0) {
                            return;
                        }
                        imagePath = imageList.get(0).path;
                        ImageLoaderHelper.displayCachedFile(imagePath, oneImage);
                        oneImage.setVisibility(View.VISIBLE);
                        cameraBtn.setVisibility(View.GONE);
                    }
                }
                break;
            case 1003:
                if (resultCode == 1005) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (images != null) {
                        List<ImageCompressor.ImageInfo2> imageList = new ArrayList<>();
                        for (ImageItem imageItem : images) {
                            ImageCompressor.ImageInfo2 imageInfo2 = new ImageCompressor.ImageInfo2();
                            imageInfo2.path = imageItem.path;
                            imageList.add(imageInfo2);
                        }
                        // Here an empty list means every image was removed in the preview, so the
                        // attachment is cleared and the camera button is shown again for a new
                        // pick.
                        if (imageList.size() == 0) {
                            imagePath = null;
                            oneImage.setVisibility(View.GONE);
                            imgGlanceView.setVisibility(View.GONE);
                            cameraBtn.setVisibility(View.VISIBLE);
                            return;
                        }
                        imagePath = imageList.get(0).path;
                        ImageLoaderHelper.displayCachedFile(imagePath, oneImage);
                        oneImage.setVisibility(View.VISIBLE);
                        cameraBtn.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Tapping a page in the image pager closes the full-screen glance view.
     */
    @Override
    public void onItemClick(int position) {
        imgGlanceView.setVisibility(View.GONE);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    /**
     * Back closes layers in order: the glance overlay, then the next panel, and only then the
     * screen. The key is consumed in each of these cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imgGlanceView.getVisibility() == View.VISIBLE) {
                imgGlanceView.setVisibility(View.GONE);
            } else if (nextView.getVisibility() == View.VISIBLE) {
                nextView.setVisibility(View.GONE);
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
        // An empty permissions array gives nothing to check, so the result is ignored. A denial
        // shows a toast, and otherwise the default camera screen is launched.
        if (requestCode == 103) {
            if (permissions.length == 0) {
                return;
            }
            if (PermissionUtils2.isPermissionDenied((Context) ActivityCreateActivity.this, permissions[0])) {
                Toast.makeText(ActivityCreateActivity.this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
            } else {
                CameraActivityLauncher.launchCameraDefault(getActivity());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
