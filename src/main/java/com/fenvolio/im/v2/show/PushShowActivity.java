/*
 * Lets the user write a show with text and images, choose where it goes, and publish it. Images
 * from the camera, a file list and an image picker reach onActivityResult and are merged into
 * imageList by appendImages, which keeps a trailing placeholder entry below nine entries and sends
 * 501 to messageHandler; previewImages and onItemClick rebuild the list. checkAndSubmit requires a
 * destination, then submitAnswer hands images to ImagePathCollectThread or calls publishShow
 * directly. Every global layout pass measures bar and keyboard heights, places the input bar above
 * the keyboard and scrolls as text lines change.
 */
package com.fenvolio.im.v2.show;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the glance view's PhotoPagerAdapter.PageActionListener and is registered in initViews as
 * its own global layout listener.
 */
public class PushShowActivity extends BaseActivity implements PhotoPagerAdapter.PageActionListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "PushShowActivity";
    public static final String CAMERA_PATH_KEY = "img_from_camera_path";
    public static final int REQUEST_CAMERA = 601;
    public static final int REQUEST_FILE = 602;
    static final String IMAGE_SUFFIX = ".jpg";
    View cameraButton;
    EditText answerEdit;
    GridView answerGrid;
    ImgChoiceDialog dialogHolder;
    /**
     * Stays 0 until the input bar has been measured, so getImmBarHeight tries again on each layout
     * pass.
     */
    private int immBarHeight;
    View picButton;
    ScrollView scrollView;
    /**
     * Chosen images by path; an entry whose ready flag is true is a placeholder, appended last
     * whenever fewer than 9 entries exist.
     */
    public List<ImageCompressor.ImageInfo2> imageList;
    /**
     * onItemClick keeps the items not marked selected and then replaces this with an empty list.
     */
    List<PhotoPagerAdapter.PhotoItem> pagerItems;
    View squareCheck;
    View classCheck;
    CheckBox squareCheckBox;
    CheckBox classCheckBox;
    /**
     * Read from the "uType" preference with default 1; values 1 and 2 count as special users, who
     * skip the destination choice.
     */
    int userType;
    private boolean hasAddedToClass;
    TaskAnswerAdapter imageAdapter;
    /**
     * Set once a difference above 100 pixels is measured, after which checkKeyboardHeight stops
     * measuring.
     */
    private int keyboardHeight;
    Button finishButton;
    View imageGlanceView;
    /**
     * Set by onImmShown and cleared by onImmHidden; checkImmState leaves the bar in place while
     * immLocked is true.
     */
    boolean imeVisible;
    boolean immLocked;
    private boolean offlineClass;
    private boolean onlineClass;
    int scrollOffset;
    private ViewGroup contentLayout;
    private int actionBarHeight;
    private int statusBarHeight;
    private int contentHeight;
    int scrollDelta;
    /**
     * Taken in checkKeyboardHeight and 0 until then; every offset formula below uses it.
     */
    private int rootHeight;
    ViewGroup rootLayout;
    /**
     * onLineChanged shifts rawY and curY by one line height per added or removed line; the offset
     * formulas use curY - rawY.
     */
    int rawY;
    int curY;
    int bottomOffset;
    /**
     * Line count seen by the previous lineDelta call; starts at 0.
     */
    private int lastLineNum;
    /**
     * Original params of the input bar, restored by onImmHidden after placeImmBar replaced them.
     */
    private ViewGroup.LayoutParams immBarParams;
    private View immBar;
    /**
     * Replaced with a new AttachUploadCallback by uploadImages before each upload.
     */
    RequestCallback uploadCallback;
    int selectedPosition = 0;
    /**
     * The literal 501 sent to messageHandler throughout this class equals this constant.
     */
    public final int MSG_IMAGE_UPDATE = 501;
    /**
     * Starts as the "isCC" intent extra, but publishShow overwrites it from the checkboxes just
     * before each submit.
     */
    boolean isCc = true;
    boolean dirty = false;
    /**
     * Receives 501 after each change that appendImages or onItemClick makes to imageList.
     */
    public Handler messageHandler = new ListVisibilityHandler(this);
    private int shareFlag = 0;
    DialogInterface.OnClickListener dialogClickListener = new ImageChoiceClickListener(this);
    /**
     * Handed to HttpRequests.startMultipartUpload in uploadImages.
     */
    final Handler uploadHandler = new PushShowHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_show_activity_push);
        // The title follows the extra even when initViews later forces isCc to true for special
        // users.
        this.isCc = getIntent().getBooleanExtra("isCC", true);
        if (this.isCc) {
            TextView titleText = (TextView) findViewById(R.id.title_text);
            titleText.setText(getResources().getString(R.string.title_push_cc));
        } else {
            TextView titleText2 = (TextView) findViewById(R.id.title_text);
            titleText2.setText(getResources().getString(R.string.title_push_ss));
        }
        // Must run before initViews, which reads hasAddedToClass to decide whether the class
        // option is shown.
        loadClassFlags();
        initViews();
    }

    private void loadClassFlags() {
        this.hasAddedToClass = PreferenceUtils.getBoolean2(getActivity(), "hasAdd2Class", false);
        this.onlineClass = PreferenceUtils.getBoolean2(getActivity(), "online_class", false);
        this.offlineClass = PreferenceUtils.getBoolean2(getActivity(), "offline_class", false);
    }

    @Override
    public void onGlobalLayout() {
        Log.d(TAG, "onGlobalLayout");
        // Order matters: getActionBarHeight subtracts the cached status bar height, and
        // checkKeyboardHeight may call onImmShown, whose bar placement uses both heights.
        getStatusBarHeight();
        getActionBarHeight();
        checkKeyboardHeight();
        getImmBarHeight();
        // If onImmShown ran earlier in this same pass, imeVisible is already true here, so this
        // hides the bar again unless immLocked is true.
        checkImmState();
        onLineChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the image glance view is visible, back closes it
        // instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.imageGlanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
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
        // An interrupted permission request delivers empty arrays, so there is nothing to check.
        if (permissions.length == 0) {
            return;
        }
        // For request 103 only the first permission is checked; if it was granted, the default
        // camera activity is launched.
        if (requestCode == 103) {
            if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
                Toast.makeText(this, R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                return;
            } else {
                CameraActivityLauncher.launchCameraDefault(getActivity());
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public int getStatusBarHeight() {
        if (this.statusBarHeight > 0) {
            return this.statusBarHeight;
        }
        // The top of the visible display frame is taken as the status bar height; a result of 0 is
        // not cached, so later calls measure again.
        Rect rect = new Rect();
        this.rootLayout.getWindowVisibleDisplayFrame(rect);
        this.statusBarHeight = rect.top;
        return this.statusBarHeight;
    }

    protected void hideImm() {
        Log.d(TAG, "hideImm");
        // onImmHidden runs first, giving the input bar its original params before the keyboard is
        // asked to close.
        onImmHidden();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.answerEdit.getWindowToken(), 0);
    }

    public void initViews() {
        this.scrollView = (ScrollView) findViewById(R.id.scroll_view);
        this.rootLayout = (ViewGroup) findViewById(R.id.layout_show_activity_push);
        this.contentLayout = (ViewGroup) findViewById(R.id.content_out);
        // Every layout pass of the root layout now reaches onGlobalLayout, where all bar and
        // keyboard measurements happen.
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.immBar = findViewById(R.id.imm_bar);
        // Stored before any change so onImmHidden can restore the bar's layout.
        this.immBarParams = this.immBar.getLayoutParams();
        this.finishButton = (Button) findViewById(R.id.ba2_title_finish);
        this.cameraButton = findViewById(R.id.camera_btn);
        this.picButton = findViewById(R.id.pic_btn);
        this.answerEdit = (EditText) findViewById(R.id.answer_edit);
        this.answerGrid = (GridView) findViewById(R.id.answer_gridview);
        this.imageGlanceView = findViewById(R.id.img_glance_view);
        this.squareCheckBox = (CheckBox) findViewById(R.id.cb_square);
        this.classCheckBox = (CheckBox) findViewById(R.id.cb_class);
        this.squareCheck = findViewById(R.id.check_square);
        this.classCheck = findViewById(R.id.check_class);
        findViewById(R.id.bar2_title_back).setOnClickListener(new CloseClickListener(this));
        // A missing preference gives 1, which counts as a special user.
        this.userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 1);
        // Special users get no destination controls, and publishShow always sends them with isCc
        // true.
        if (isSpecialUser()) {
            this.squareCheck.setVisibility(View.GONE);
            this.classCheck.setVisibility(View.GONE);
            findViewById(R.id.tv_label).setVisibility(View.GONE);
            this.isCc = true;
        } else {
            // squareFlag defaults to -1, so without a stored 1 the square option and its label
            // stay hidden.
            if (getSquareFlag() != 1) {
                this.squareCheck.setVisibility(View.GONE);
                findViewById(R.id.tv_label).setVisibility(View.GONE);
            }
            if (this.hasAddedToClass && getClassCircleFlag() == 1) {
                this.classCheck.setVisibility(View.VISIBLE);
            } else {
                this.classCheck.setVisibility(View.GONE);
            }
            if (!this.isCc) {
                TextView tvSyn = (TextView) findViewById(R.id.syn_txt);
                tvSyn.setText(getResources().getString(R.string.tag_upload_to_cc));
                int schoolId = PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0);
                // A schoolId of 0, the default, or -1 hides the square option on this path.
                if (schoolId == 0 || schoolId == -1) {
                    this.squareCheck.setVisibility(View.GONE);
                }
            }
            this.squareCheck.setOnClickListener(new ToggleSquareCheckListener(this));
            this.classCheck.setOnClickListener(new ToggleClassCheckListener(this));
        }
        this.answerEdit.setOnTouchListener(new TouchCoordinateListener(this));
        this.answerEdit.addTextChangedListener(new PushShowTextWatcher(this));
        this.answerEdit.setOnClickListener(new PushShowToggleClickListener(this));
        this.picButton.setOnClickListener(new PushShowAlbumClickListener(this));
        this.cameraButton.setOnClickListener(new PushShowCameraClickListener(this));
        this.answerGrid.setOnItemClickListener(new PushItemClickListener(this));
        this.finishButton.setOnClickListener(new PushSubmitClickListener(this));
    }

    public void submitAnswer() {
        hideImm();
        // With empty text the submit ends after the keyboard closes, before any loading indicator
        // starts.
        if (this.answerEdit.getText().toString().length() == 0) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Real images first go through ImagePathCollectThread, which is expected to call back into
        // uploadImages or publishShow. Clearing the image cache first frees memory for that work.
        if (this.imageList != null && this.imageList.size() != 0) {
            ImageLoader.getInstance().clearMemoryCache();
            new ImagePathCollectThread(this).start();
            return;
        }
        publishShow(null);
    }

    final void uploadImages(List<String> paths) {
        this.uploadCallback = new AttachUploadCallback(this);
        // The request receives only the paths and uploadHandler; uploadCallback is set just before
        // it starts.
        HttpRequests.startMultipartUpload(getActivity(), paths, this.uploadHandler);
    }

    final void publishShow(String imagePaths) {
        String htmlText = FaceHelper.spannedToText(this.answerEdit.getText());
        // Worked cases: class chosen, or a special user, gives isCc true with shareFlag 1 only if
        // the square box is also checked and shown; square alone gives isCc false and shareFlag 0,
        // sent as type 1.
        if (isCheckedAndShown(this.classCheckBox) || isSpecialUser()) {
            this.isCc = true;
            this.shareFlag = isCheckedAndShown(this.squareCheckBox) ? 1 : 0;
        } else {
            this.isCc = false;
            this.shareFlag = 0;
        }
        // imagePaths is null when submitAnswer found no images.
        HttpRequests.publishShow(getActivity(), this.isCc ? 2 : 1, htmlText, imagePaths, this.shareFlag, new PublishShowCallback(this));
    }

    public void appendImages(List<ImageCompressor.ImageInfo2> files) {
        // Even with nothing to add, 501 is sent so the list still refreshes.
        if (files == null || files.size() == 0) {
            this.messageHandler.sendEmptyMessage(501);
            return;
        }
        // Example: 3 images plus placeholder (4 entries) and 2 new files: the placeholder is
        // removed (3), the files added (5), and since 5 is below 9 a new placeholder is appended
        // (6).
        if (this.imageList != null && this.imageList.size() != 0) {
            // drop the trailing "add" placeholder before appending
            if (this.imageList.get(this.imageList.size() - 1).ready) {
                this.imageList.remove(this.imageList.size() - 1);
            }
            this.imageList.addAll(files);
            if (this.imageList.size() < 9) {
                ImageCompressor.ImageInfo2 ready = new ImageCompressor.ImageInfo2();
                ready.ready = true;
                this.imageList.add(ready);
            }
        } else {
            // The given list itself becomes imageList, so the placeholder is appended to the
            // caller's list.
            this.imageList = files;
            if (this.imageList.size() < 9) {
                ImageCompressor.ImageInfo2 ready2 = new ImageCompressor.ImageInfo2();
                ready2.ready = true;
                this.imageList.add(ready2);
            }
        }
        this.messageHandler.sendEmptyMessage(501);
    }

    public void previewImages(List<ImageCompressor.ImageInfo2> list, int index) {
        // Placeholder entries are skipped; since a placeholder is only ever appended last, index
        // still points at the same image in items.
        this.selectedPosition = index;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (ImageCompressor.ImageInfo2 i : list) {
            if (!i.ready) {
                ImageItem ii = new ImageItem();
                ii.path = i.path;
                items.add(ii);
            }
        }
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // Together with overridePendingTransition(0, 0), FLAG_ACTIVITY_NO_ANIMATION makes the
        // preview open without any transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", items);
        intent.putExtra("selected_image_position", index);
        intent.putExtra("extra_from_items", true);
        // Request code 1003 is handled in onActivityResult, which acts only on result code 1005.
        getActivity().startActivityForResult(intent, 1003);
        getActivity().overridePendingTransition(0, 0);
    }

    final void checkAndSubmit() {
        // A checked box inside a hidden row does not count, because isCheckedAndShown also
        // requires it to be shown.
        if (isCheckedAndShown(this.squareCheckBox) || isCheckedAndShown(this.classCheckBox) || isSpecialUser()) {
            submitAnswer();
            return;
        }
        // With no destination chosen, a one-button message dialog appears and nothing is
        // submitted.
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(getActivity());
        dialogBuilder.setMessage("\u60a8\u8fd8\u6ca1\u9009\u62e9\u6652\u5230\u54ea\u5462~");
        dialogBuilder.setPositiveButton("\u786e\u5b9a", new CancelDialogListener(this));
        dialogBuilder.create().show();
    }

    private boolean isSpecialUser() {
        return this.userType == 1 || this.userType == 2;
    }

    private boolean isCheckedAndShown(CheckBox checkBox) {
        // isShown is true only when the box and all its ancestors are visible and the box is
        // attached to a window.
        return checkBox.isChecked() && checkBox.isShown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The memory cache is cleared and the keyboard hidden for every result, cancelled ones
        // included.
        ImageLoader.getInstance().clearMemoryCache();
        hideImm();
        if (requestCode != 601) {
            if (requestCode != 602) {
                switch (requestCode) {
                    case 1002:
                        // Only result code 1004 is used; each returned item's path becomes a new
                        // ImageInfo2 passed to appendImages.
                        if (resultCode == 1004) {
                            List<ImageItem> images = (List) data.getSerializableExtra("extra_result_items");
                            if (images != null) {
                                List<ImageCompressor.ImageInfo2> urls = new ArrayList<>();
                                for (ImageItem i : images) {
                                    ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
                                    image.path = i.path;
                                    urls.add(image);
                                }
                                appendImages(urls);
                            }
                            return;
                        }
                        return;
                    case 1003:
                        // imageList is rebuilt from the images the preview returns, so images
                        // removed there disappear here.
                        if (resultCode == 1005) {
                            List<ImageItem> selectedIms = (List) data.getSerializableExtra("extra_image_items");
                            // This assumes imageList is not null. The preview is only opened
                            // from an existing list.
                            this.imageList.clear();
                            if (selectedIms != null && selectedIms.size() > 0) {
                                for (int i = 0; i < selectedIms.size(); i++) {
                                    ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
                                    image.path = selectedIms.get(i).path;
                                    this.imageList.add(image);
                                }
                            }
                            // Keeping 9 or more images leaves no placeholder; removing all of them
                            // leaves a list holding only the placeholder.
                            if (this.imageList.size() < 9) {
                                ImageCompressor.ImageInfo2 ready = new ImageCompressor.ImageInfo2();
                                ready.ready = true;
                                this.imageList.add(ready);
                            }
                            // Unlike the other paths, the adapter is updated directly instead of
                            // through a 501 message.
                            this.imageAdapter.setAnswers(this.imageList);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else if (resultCode == Activity.RESULT_OK && this.answerEdit != null) {
                if (data != null) {
                    Bundle is = data.getExtras();
                    List<String> fileList = null;
                    if (is != null && is.getStringArrayList("files") != null) {
                        fileList = is.getStringArrayList("files");
                    }
                    if (fileList == null || fileList.size() < 1) {
                        ToastUtils2.showShortToastResource(getSelf(), R.string.fail_to_get_img);
                        return;
                    }
                    List<ImageCompressor.ImageInfo2> paths = new ArrayList<>();
                    for (String name : fileList) {
                        ImageCompressor.ImageInfo2 info2 = new ImageCompressor.ImageInfo2();
                        info2.path = name;
                        paths.add(info2);
                    }
                    appendImages(paths);
                }
            } else {
                return;
            }
        } else if (resultCode == Activity.RESULT_OK && this.answerEdit != null) {
            String imagePaths = PreferenceUtils.getString2(getSelf(), CAMERA_PATH_KEY, "");
            File imgFile = new File(imagePaths);
            if (imgFile.exists()) {
                List<ImageCompressor.ImageInfo2> paths2 = new ArrayList<>();
                ImageCompressor.ImageInfo2 info = new ImageCompressor.ImageInfo2();
                info.path = imagePaths;
                paths2.add(info);
                appendImages(paths2);
                return;
            }
            ToastUtils2.showShortToastResource(getSelf(), R.string.error_get_img);
        }
    }

    @Override
    public void onItemClick(int index) {
        // Closing the glance view rebuilds imageList from the pager items not marked selected;
        // index is not used.
        this.imageGlanceView.setVisibility(View.GONE);
        this.imageList = new ArrayList<>();
        for (PhotoPagerAdapter.PhotoItem pitem : this.pagerItems) {
            if (!pitem.selected) {
                ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
                image.path = pitem.url;
                this.imageList.add(image);
            }
        }
        // A placeholder is added only for 1 to 8 images, so if every item was selected the list
        // stays empty.
        if (this.imageList.size() > 0 && this.imageList.size() < 9) {
            ImageCompressor.ImageInfo2 ready = new ImageCompressor.ImageInfo2();
            ready.ready = true;
            this.imageList.add(ready);
        }
        this.pagerItems = new ArrayList<>();
        this.messageHandler.sendEmptyMessage(501);
    }

    @Override
    public void onItemLongClick(int index) {
    }

    public void onEmptyAction() {
    }

    private boolean needsScroll() {
        int lineNum = getCurrentLineNum(this.answerEdit);
        int lineHeight = this.answerEdit.getLineHeight();
        int linesHeight = lineNum * lineHeight;
        int d = linesHeight - this.curY + this.rawY + this.keyboardHeight + this.immBarHeight - this.rootHeight;
        Log.d(TAG, "linesH" + linesHeight);
        Log.d(TAG, "Y" + this.curY);
        Log.d(TAG, "rY" + this.rawY);
        return d > 0;
    }

    /**
     * Until a keyboard height is known, only imeVisible changes.
     */
    final void onImmShown() {
        Log.d(TAG, "onShowImm");
        this.imeVisible = true;
        if (this.keyboardHeight < 1) {
            return;
        }
        scrollToCursor();
        placeImmBar(this.immBar, 0, this.keyboardHeight);
        slideImmBar(this.immBar);
    }

    private void scrollToCursor() {
        // Example: rootHeight 1920 and rawY 900 leave 1020 below, more than keyboard 800 plus bar
        // 100, so no scroll; rawY 1500 leaves 420 and a scroll is scheduled.
        int botToScreen = this.rootHeight - this.rawY;
        if (botToScreen > this.keyboardHeight + this.immBarHeight) {
            return;
        }
        computeScrollDelta();
        // ImmBarAdjustRunnable runs 100 ms later, after computeScrollDelta has stored its result
        // in scrollDelta.
        this.scrollView.postDelayed(new ImmBarAdjustRunnable(this), 100L);
    }

    private int computeScrollDelta() {
        int lineNum = getCurrentLineNum(this.answerEdit);
        int lineHeight = this.answerEdit.getLineHeight();
        this.contentHeight = lineHeight * lineNum;
        // Example: 3 lines of 40 px give 120; 120 - curY 100 + rawY 1500 - rootHeight 1920 +
        // keyboard 800 + bar 100 = 500.
        int d = ((((this.contentHeight - this.curY) + this.rawY) - this.rootHeight) + this.keyboardHeight) + this.immBarHeight;
        this.scrollDelta = d;
        Log.d(TAG, "lineNum " + lineNum + "lineH " + lineHeight + "delta " + d);
        return d;
    }

    private void slideImmBar(View immBar) {
        // The bar starts rootHeight - keyboardHeight pixels lower (1120 for 1920 and 800) and
        // slides up to its laid-out place over 500 ms.
        ObjectAnimator ani = ObjectAnimator.ofPropertyValuesHolder(immBar, PropertyValuesHolder.ofFloat("TranslationY", this.rootHeight - this.keyboardHeight, 0.0f));
        ani.setDuration(500L);
        ani.start();
    }

    private int computeBackOffset() {
        int l = getCurrentLineNum(this.answerEdit);
        int hl = this.answerEdit.getLineHeight();
        int y = this.curY;
        int ry = this.rawY;
        int dY = y - ry;
        int hsb = this.statusBarHeight;
        int hab = this.actionBarHeight;
        int offset = -(((l - 1) * hl) - dY - (hsb + hab));
        Log.d(TAG, "(L-1)*HL-(Y-rY)-(Hsb+Hab)=" + offset);
        Log.d(TAG, "(" + l + "-1)-(" + this.curY + "-" + this.rawY + ")-(" + this.statusBarHeight + "-" + this.actionBarHeight + ")=" + offset);
        return offset;
    }

    private int computeForwardOffset() {
        int l = getCurrentLineNum(this.answerEdit);
        int hl = this.answerEdit.getLineHeight();
        int y = this.curY;
        int ry = this.rawY;
        int dY = y - ry;
        int hv = this.rootHeight;
        int offset = ((l * hl) - dY) - ((hv - this.keyboardHeight) - this.immBarHeight);
        Log.d(TAG, "L*HL-(Y-rY)-(Hs-Hk-Hb)=" + offset);
        Log.d(TAG, l + "*" + hl + "-(" + this.curY + "-" + this.rawY + ")-(" + hv + "-" + this.keyboardHeight + "-" + this.immBarHeight + ")=" + offset);
        return offset;
    }

    public int getActionBarHeight() {
        if (this.actionBarHeight > 0) {
            return this.actionBarHeight;
        }
        Rect rect = new Rect();
        this.contentLayout.getGlobalVisibleRect(rect);
        // Needs statusBarHeight measured first; a result of 0 or less is not cached and is
        // measured again next time.
        this.actionBarHeight = rect.top - this.statusBarHeight;
        return this.actionBarHeight;
    }

    private void checkImmState() {
        Log.d(TAG, "checkImmState");
        // When the keyboard is not marked visible, or immLocked is set, only
        // ResetScrollFlagRunnable is posted 100 ms later; otherwise the bar is reset.
        if (!this.imeVisible || this.immLocked) {
            this.rootLayout.postDelayed(new ResetScrollFlagRunnable(this), 100L);
            return;
        }
        onImmHidden();
        this.imeVisible = false;
    }

    private void onLineChanged() {
        // Only a change of exactly one line moves the stored coordinates; adding several lines at
        // once, or staying on the same line, changes nothing.
        int lineDelta = lineDelta();
        Log.d(TAG, "newLine " + getCurrentLineNum(this.answerEdit));
        if (lineDelta == 1) {
            int hl = this.answerEdit.getLineHeight();
            this.rawY += hl;
            this.curY += hl;
            Log.d(TAG, "rawY " + this.rawY + " Y" + this.curY);
            int offset = computeForwardOffset();
            // A negative offset means the new line still fits above the bar, so no scroll is
            // posted.
            if (offset < 0) {
                return;
            }
            this.scrollView.postDelayed(new ScrollAdjustRunnable(this, offset), 100L);
        } else if (lineDelta == -1) {
            this.rawY -= this.answerEdit.getLineHeight();
            this.curY -= this.answerEdit.getLineHeight();
            int offset2 = computeBackOffset();
            // On a removed line, rawY takes the back offset instead of the view scrolling.
            this.rawY += offset2;
            Log.d(TAG, "rawY " + this.rawY + " Y" + this.curY);
        }
    }

    private int lineDelta() {
        int newLine = getCurrentLineNum(this.answerEdit);
        Log.d(TAG, "newLine " + newLine);
        int delta = newLine - this.lastLineNum;
        // The stored count is updated on every call, so each line change is reported once.
        this.lastLineNum = newLine;
        return delta;
    }

    public int getImmBarHeight() {
        if (this.immBarHeight > 0) {
            return this.immBarHeight;
        }
        // Before measurement this is 0 and is not cached, so the next layout pass tries again.
        this.immBarHeight = this.immBar.getMeasuredHeight();
        return this.immBarHeight;
    }

    // Places the input bar just above the soft keyboard
    private void placeImmBar(View immBar, int scrollOffset, int kbHeight) {
        Log.d(TAG, "setImmBar");
        int height = immBar.getMeasuredHeight();
        immBar.getMeasuredWidth();
        // Example: rootHeight 1920, keyboard 800, status bar 60, action bar 150 give y 910; a 100
        // px bar gets top margin 810, ending at the keyboard's top.
        int y = ((this.rootHeight - kbHeight) - this.statusBarHeight) - this.actionBarHeight;
        int topMargin = y - height;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(immBar.getLayoutParams());
        params.setMargins(scrollOffset, topMargin, scrollOffset, 0);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(params);
        immBar.setLayoutParams(params2);
        // The bar is removed first because a view that still has a parent cannot be added again.
        this.contentLayout.removeView(immBar);
        this.contentLayout.addView(immBar, params2);
    }

    private int getCurrentLineNum(EditText content) {
        // Gives the 1-based line holding the selection start, e.g. 3 with the cursor on the third
        // line, or -1 when the text has no selection.
        int selection = Selection.getSelectionStart(content.getText());
        Layout layout = content.getLayout();
        if (selection != -1) {
            int line = layout.getLineForOffset(selection);
            return line + 1;
        }
        return -1;
    }

    private void onImmHidden() {
        Log.d(TAG, "onHideImm");
        this.imeVisible = false;
        this.answerEdit.clearFocus();
        // Restoring the stored params undoes the margins placeImmBar set.
        this.immBar.setLayoutParams(this.immBarParams);
    }

    private int getSquareFlag() {
        return PreferenceUtils.getInt2(this, "squareFlag", -1);
    }

    private int getClassCircleFlag() {
        return PreferenceUtils.getInt2(this, "classCircleFlag", -1);
    }

    private void checkKeyboardHeight() {
        // Once a height above 100 is stored this returns at once, so keyboardHeight and rootHeight
        // are measured a single time.
        if (this.keyboardHeight > 100) {
            return;
        }
        Log.d(TAG, "getKeyboardHeight");
        Rect r = new Rect();
        this.rootLayout.getWindowVisibleDisplayFrame(r);
        this.rootHeight = this.rootLayout.getRootView().getHeight();
        // hidden part of the window, minus the status bar, is the keyboard
        int heightDifference = this.rootHeight - (r.bottom - r.top);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            heightDifference -= getResources().getDimensionPixelSize(resourceId);
        }
        // Example: root 1920 and a visible frame from 60 to 1100 hide 880 px; minus a 60 px status
        // bar that leaves 820, which is above 100 and becomes keyboardHeight.
        if (heightDifference > 100) {
            this.keyboardHeight = heightDifference;
            onImmShown();
        }
        Log.d("Keyboard Size", "Size: " + heightDifference);
    }
}
