/*
 * Fragment for composing a post that has text and up to nine images, and publishing it through
 * HttpRequests.publishShow. Images arrive from the camera, the image picker or the
 * preview-and-delete screen (request 1003), and are merged into selectedImages. While that list
 * holds fewer than nine entries, it ends with a placeholder entry whose ready is true and whose
 * path is null. Each change to the list sends refreshWhat to PushShowMessageHandler, which rebinds
 * the grid. On submit, every image is compressed with Luban, and CompressCallback instances share
 * a list and a counter before the post goes out. A set of cached screen, keyboard and caret
 * measurements drives how far the ScrollView scrolls and where the input bar is placed above the
 * keyboard.
 */
package com.fenvolio.im.v3.classes.page;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.CameraFragmentLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;
import com.fenvolio.im.v3.classes.ClassMainActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import top.zibin.luban.Luban;

/**
 * As a PhotoPagerAdapter.PageActionListener, it gets clicks from the in-page photo pager; long
 * clicks are ignored.
 */
public class PushShowFragment extends Fragment implements PhotoPagerAdapter.PageActionListener {

    static final String JPG_SUFFIX = ".jpg";
    ImgChoiceDialog helper;
    View imgGlanceView;
    CheckBox squareCheckBox;
    CheckBox classCheckBox;
    ViewPager viewPager;
    TextView numText;
    ImageView delImg;
    /**
     * Photos shown in the glance pager; entries marked selected are dropped when onItemClick
     * rebuilds selectedImages.
     */
    List<PhotoPagerAdapter.PhotoItem> pagerImages;
    int currentIndex = 0;
    public static final int REQUEST_CAMERA = 601;
    public static final int REQUEST_PICK_IMAGE = 602;
    public static final String CAMERA_PATH_KEY = "img_from_camera_path";

    int uType;
    TaskAnswerAdapter imageAdapter;
    private static final String TAG = "PushShowActivity";
    /**
     * Message code that PushShowMessageHandler checks before it rebinds the image grid.
     */
    public final int refreshWhat = 501;
    /**
     * postAnswer maps true to publish type 2 and false to type 1.
     */
    boolean isPublic = true;
    View titleFinishView;
    View cameraBtn;
    EditText answerEdit;
    GridView answerGridView;

    GridView faceView;
    /**
     * Attached images; previewImages skips the trailing ready placeholder, and submitAnswer skips
     * any entry with a null path.
     */
    public List<ImageInfo2> selectedImages;

    boolean isShowing = false;

    public Handler handler = new PushShowMessageHandler(this);

    /**
     * Measurement caches; the getters below treat zero as "not measured yet" and recompute on each
     * call until they get a positive value.
     */
    private int imBarHeight;
    private int screenHeight;
    private int keyboardHeight;
    private int immBarOffset;
    private int statusBarHeight;
    private int lastLineHeight = 0;
    private int lineTotalHeight;
    private int lastLineCount;

    /**
     * rawY and caretY move together by one line height as the caret changes line, so their
     * difference stays fixed while the text grows.
     */
    int rawY;
    private boolean isImmShown;
    boolean isImmFocused;

    DialogInterface.OnClickListener dialogClickListener = new ImagePickDialogListener(this);
    /**
     * Handler passed to startMultipartUpload, through which upload progress comes back.
     */
    final Handler lineHandler = new PushShowHandler(this);
    RequestCallback uploadCallback;

    private View imBar;
    ScrollView scrollView;
    private ViewGroup contentOut;
    ViewGroup layoutContainer;
    private boolean onlineClass;
    private boolean offlineClass;
    private boolean hasAddToClass;

    int statusBarTop;
    int lineCount;
    private ViewGroup.LayoutParams imBarLayoutParams;
    int caretY;
    int scrollDelta;

    /**
     * Same path as the send button, so a keyboard action and the title button behave the same way.
     */
    final void submitFromKeyboard() {
        submitAnswer();
    }

    /**
     * If the keyboard is marked shown but the edit field has lost focus, only the keyboard state
     * is reset; otherwise ResetLoadingRunnable runs after 100 ms.
     */
    private void checkImmState() {
        Log.d(TAG, "checkImmState");
        if (isImmShown && !isImmFocused) {
            hideImm();
            isImmShown = false;
        } else {
            layoutContainer.postDelayed(new ResetLoadingRunnable(this), 100);
        }
    }

    /**
     * Reacts only to a one-line change of the caret line: one line down shifts both Y values by a
     * line height and may scroll forward; one line up shifts them back and adds the scroll-back
     * distance to rawY; jumps of several lines change nothing here.
     */
    private void onNewLine() {
        int newLines = updateLineCount();
        Log.d(TAG, "newLine " + getCaretLine(answerEdit));
        if (newLines == 1) {
            int newHeight = answerEdit.getLineHeight();
            rawY = rawY + newHeight;
            caretY = caretY + newHeight;
            Log.d(TAG, "rawY " + rawY + " Y" + caretY);
            int distance = computeCaretScrollOffset();
            // A negative distance means the caret line still ends above the keyboard area, so no
            // scroll is needed.
            if (distance < 0) return;
            scrollView.postDelayed(new ScrollByRunnable(this, distance), 100);
        } else if(newLines == -1){
            rawY = rawY - answerEdit.getLineHeight();
            caretY = caretY - answerEdit.getLineHeight();
            int distance = computeCaretScrollBack();
            rawY = rawY + distance;
            Log.d(TAG, "rawY " + rawY + " Y" + caretY);
        }

    }

    private int computeCaretScrollBack() {
        int caret = getCaretLine(answerEdit);
        int lineHeight = answerEdit.getLineHeight();
        int distance = -((caret - 1) * lineHeight - (caretY - rawY) - (statusBarHeight + immBarOffset));
        Log.d(TAG, "(L-1)*HL-(Y-rY)-(Hsb+Hab)=" + distance);
        Log.d(TAG, "(" + caret + "-1)-(" + caretY + "-" + rawY + ")-(" + statusBarHeight + "-" + immBarOffset + ")=" + distance);
        return distance;
    }

    private int computeCaretScrollOffset() {
        int caretLine = getCaretLine(answerEdit);
        int lineHeight = answerEdit.getLineHeight();
        int distance = caretLine * lineHeight - (caretY - rawY) - (screenHeight - keyboardHeight - imBarHeight);
        Log.d(TAG, "L*HL-(Y-rY)-(Hs-Hk-Hb)=" + distance);
        Log.d(TAG, caretLine + "*" + lineHeight + "-(" + caretY + "-" + rawY + ")-(" + screenHeight + "-" + keyboardHeight + "-" + imBarHeight + ")=" + distance);
        return distance;
    }

    /**
     * Same formula as computeCaretScrollOffset, but it stores the result in scrollDelta (and the
     * line height total in lineTotalHeight) for ScrollAdjustRunnable to read later.
     */
    private int computeScrollDelta() {
        int lineNum = getCaretLine(answerEdit);
        int lineH = answerEdit.getLineHeight();
        lineTotalHeight = lineNum*lineH;
        scrollDelta = lineTotalHeight - caretY + rawY - screenHeight + keyboardHeight + imBarHeight;
        Log.d(TAG, "lineNum " + lineNum + "lineH " + lineH + "delta " + scrollDelta);
        return scrollDelta;
    }

    /**
     * Does nothing when hosted by any activity other than ClassMainActivity.
     */
    final void backToClassMain(){
        if(getActivity() instanceof  ClassMainActivity){
            ((ClassMainActivity)getActivity()).popFragment();
        }

    }

    final Context getAppContext(){
        return getActivity().getApplicationContext();
    }

    /**
     * Each flag defaults to false when nothing has been stored.
     */
    private void loadSettingsFlags() {
        hasAddToClass = PreferenceUtils.getBoolean2(getActivity(), "hasAdd2Class", false);
        onlineClass = PreferenceUtils.getBoolean2(getActivity(), "online_class", false);
        offlineClass = PreferenceUtils.getBoolean2(getActivity(), "offline_class", false);
    }

    /**
     * Returns the change in caret line since the previous call and saves the new line, so two
     * calls on the same line give 0 the second time.
     */
    private int updateLineCount() {
        int lines = getCaretLine(answerEdit);
        Log.d(TAG, "newLine " + lines);
        int newLines = lines - lastLineCount;
        lastLineCount = lines;
        return newLines;
    }

    /**
     * Positive when the caret line's bottom falls below the visible area; this is the same
     * quantity as computeScrollDelta.
     */
    private boolean isCaretBelowView() {
        int linesHeight = getCaretLine(answerEdit) * answerEdit.getLineHeight();
        int bottomDistance = linesHeight - caretY + rawY + keyboardHeight + imBarHeight - screenHeight;
        Log.d(TAG, "linesH" + linesHeight);
        Log.d(TAG, "Y" + caretY);
        Log.d(TAG, "rY" + rawY);
        return bottomDistance > 0;
    }

    /**
     * Restores the layout params saved in bindViews, which undoes the move made by positionImmBar.
     */
    private void hideImm() {
        Log.d(TAG, "onHideImm");
        isImmShown = false;
        answerEdit.clearFocus();
        imBar.setLayoutParams(imBarLayoutParams);
    }

    /**
     * Needs keyboardHeight to be measured (at least 1 px); until then it only records that the
     * keyboard is shown.
     */
    private void onShowImm() {
        Log.d(TAG, "onShowImm");
        isImmShown = true;
        if (keyboardHeight < 1) return;
        scrollToCaret();
        positionImmBar(imBar, 0, keyboardHeight);
        animateImmBar(imBar);
    }

    /**
     * Returns -1 when no value has been stored; getSquareFlag follows the same rule.
     */
    private int getClassCircleFlag() {
        return PreferenceUtils.getInt2(getActivity(), "classCircleFlag", -1);
    }

    private int getSquareFlag() {
        return PreferenceUtils.getInt2(getActivity(), "squareFlag", -1);
    }

    /**
     * Skips scrolling when the space below rawY already holds the keyboard and bar; for example,
     * screen 1920 and rawY 600 leave 1320 px, more than 800 + 120, so nothing happens.
     */
    private void scrollToCaret() {
        int bottomDiff = screenHeight - rawY;
        int height = keyboardHeight + imBarHeight;
        if (bottomDiff > height){
            return;
        }
        computeScrollDelta();
        scrollView.postDelayed(new ScrollAdjustRunnable(this), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Frees the image loader's memory cache before new images are added to the grid.
        ImageLoader.getInstance().clearMemoryCache();
        hideSoftInput();
        if (requestCode == REQUEST_CAMERA) {
            // The camera result counts when it is RESULT_OK or 1004, and only while the view has
            // been bound.
            if ((resultCode != Activity.RESULT_OK && resultCode != 1004) || answerEdit == null) {
                return;
            }
            // The photo path is read back from preferences under CAMERA_PATH_KEY; if no file
            // exists there, an error toast is shown instead.
            String filename = PreferenceUtils.getString2(getActivity(), CAMERA_PATH_KEY, "");
            File f = new File(filename);
            if (f.exists()) {
                List<ImageInfo2> images = new ArrayList<>();
                ImageInfo2 image = new ImageInfo2();
                image.path = filename;
                images.add(image);
                appendImages(images);
            } else {
                ToastUtils2.showShortToastResource(getActivity(), R.string.error_get_img);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE){
            if ((resultCode == Activity.RESULT_OK || resultCode == 1004) && answerEdit != null) {
                if (data != null) {
                    ArrayList<ImageItem> list = null;
                    try {
                        // An unchecked cast; if it throws, list stays null and the failure toast
                        // below is shown.
                        list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list == null || list.size() < 1) {
                        ToastUtils2.showShortToastResource(getActivity(), R.string.fail_to_get_img);
                    } else {
                        List<ImageInfo2> images = new ArrayList<>();
                        for (ImageItem imageItem : list) {
                            ImageInfo2 image = new ImageInfo2();
                            image.path = imageItem.path;
                            images.add(image);
                        }
                        appendImages(images);
                    }
                }
            }
        } else if(requestCode == 1003){
            if(resultCode != 1005){
                return;
            }
            ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            selectedImages.clear();
            if (list != null && list.size()>0) {
                for(int i=0;i<list.size();i++){
                    ImageInfo2 imageInfo2 = new ImageInfo2();
                    imageInfo2.path = list.get(i).path;
                    selectedImages.add(imageInfo2);
                }
            }
            // For example, 3 kept items become 4 entries with the placeholder, while 9 kept items
            // get none.
            if( selectedImages.size() < 9){
                ImageInfo2 imageInfo2 = new ImageInfo2();
                imageInfo2.ready = true;
                selectedImages.add(imageInfo2);
            }
            imageAdapter.setAnswers(selectedImages);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.fenvolio.im.R.layout.fragment_show_push, container, false);
    }

    @Override
    public void onItemClick(final int position) {
        imgGlanceView.setVisibility(View.GONE);
        selectedImages = new ArrayList<ImageInfo2>();
        for(PhotoPagerAdapter.PhotoItem photoItem : pagerImages){
            if(!photoItem.selected){
                ImageInfo2 imageInfo2 = new ImageInfo2();
                imageInfo2.path = photoItem.url;
                selectedImages.add(imageInfo2);
            }
        }
        if( selectedImages.size() > 0 && selectedImages.size() < 9){
            ImageInfo2 imageInfo2 = new ImageInfo2();
            imageInfo2.ready = true;
            selectedImages.add(imageInfo2);
        }
        pagerImages = new ArrayList<>();
        handler.sendEmptyMessage(refreshWhat);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    public void onFinish() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            // Request 103 launches the camera unless the first permission in the result was
            // denied.
            case 103:
                if (PermissionUtils2.isPermissionDenied(getActivity(), permissions[0])) {
                    Toast.makeText(getActivity(), R.string.open_camera_denied, Toast.LENGTH_SHORT).show();
                } else {
                    CameraFragmentLauncher.launchCamera(this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Flags load before bindViews, and the close button is wired after, once the view tree
        // exists.
        loadSettingsFlags();
        bindViews(view);

        View btnClose = view.findViewById(R.id.closeBtn);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Top of content_out's visible rect minus the status bar height, for example 200 - 60 = 140;
     * getStatusBarHeight should run first, or the cached value also includes the status bar.
     */
    public int getImmBarOffset() {
        if (immBarOffset > 0) {
            return immBarOffset;
        }
        Rect rect = new Rect();
        contentOut.getGlobalVisibleRect(rect);
        immBarOffset = rect.top - statusBarHeight;
        return immBarOffset;
    }

    /**
     * The bar's measured height is 0 before layout, so it is only cached after measurement.
     */
    public int getImmBarHeight () {
        if (imBarHeight > 0) {
            return imBarHeight;
        }
        imBarHeight = imBar.getMeasuredHeight();
        return imBarHeight;
    }

    /**
     * Uses the top of the window's visible display frame as the status bar height.
     */
    public int getStatusBarHeight () {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        Rect rect = new Rect();
        layoutContainer.getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;
        return statusBarHeight;
    }

    protected void hideSoftInput() {
        Log.d(TAG, "hideImm");
        // Resets the local keyboard state and bar layout before asking the input method manager to
        // hide the keyboard.
        hideImm();
        InputMethodManager imm = (InputMethodManager) getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(answerEdit.getWindowToken(), 0);
    }

    public void submitAnswer() {
        hideSoftInput();
        faceView.setVisibility(View.GONE);

        String str = answerEdit.getText().toString();
        // Empty text ends the submit here, after the keyboard and face panel are already hidden,
        // so images without text are never sent.
        if (str.length() == 0) {
            return;
        }

        LoadingProgressHelper.startLoadingActivity(getActivity());

        if (selectedImages == null || selectedImages.size() == 0) {
            postAnswer(null);
        } else {
            ImageLoader.getInstance().clearMemoryCache();
            // strings and the one-element counter in are shared by every CompressCallback, so each
            // callback can add its result and update the same remaining count.
            final List<String> strings = new ArrayList<>();
            final int[] in = new int[1];
            // the trailing "add" placeholder is not uploaded unless the list is full
            in[0] = selectedImages.size()==9?selectedImages.size():selectedImages.size()-1;
            // A list holding only the placeholder gives in[0] = 0, so the post is sent without
            // images.
            if (in[0] == 0) {
                postAnswer(null);
                return;
            }
            for (ImageInfo2 image : selectedImages) {
                // Skips the placeholder entry, whose path is null.
                if(image.path == null){
                    continue;
                }
                Luban.with(getContext()).load(image.path)
                        .setCompressListener(new CompressCallback(this, strings, in)).launch();
            }
        }
    }

    /**
     * strings is null when there are no images; the text is converted from its spanned form, and
     * the server reply goes to DeletePushCallback.
     */
    final void postAnswer(String strings) {
        String content = FaceHelper.spannedToText(answerEdit.getText());
        int type = isPublic ? 2 : 1;

        HttpRequests.publishShow(getActivity(), type, content, strings, 0,
                new DeletePushCallback(this));
    }

    final void uploadImages(List<String> urls) {
        // uploadCallback is assigned before the upload starts, so it is in place before any result
        // arrives through lineHandler.
        uploadCallback = new AttachLoadCallback(this);
        HttpRequests.startMultipartUpload(getActivity(), urls, lineHandler);
    }

    /**
     * The placeholder is filtered out; because it is always the last entry, position still points
     * at the same image in the filtered list.
     */
    public void previewImages(List<ImageInfo2> images, int position) throws Exception{
        currentIndex = position;
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for(ImageInfo2 imageInfo2 : images){
            if(!imageInfo2.ready){
                ImageItem imageItem = new ImageItem();
                imageItem.path = imageInfo2.path;
                imageItems.add(imageItem);
            }
        }
        Intent intentPreview = new Intent(getActivity(), ImagePreviewDelActivity.class);
        // The no-animation flag together with overridePendingTransition(0, 0) makes the preview
        // open without a transition.
        intentPreview.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intentPreview.putExtra("extra_image_items", imageItems);
        int index = position;
        intentPreview.putExtra("selected_image_position", index);
        intentPreview.putExtra("extra_from_items", true);
        // The result comes back to onActivityResult as request 1003.
        startActivityForResult(intentPreview, 1003);
        getActivity().overridePendingTransition(0, 0);
    }



    public void bindViews(View view){
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        layoutContainer = (ViewGroup) view.findViewById(R.id.layout_show_activity_push);
        contentOut = (ViewGroup) view.findViewById(R.id.content_out);
        imBar = view.findViewById(R.id.imm_bar);
        // Saves the bar's original layout params for hideImm to restore.
        imBarLayoutParams = imBar.getLayoutParams();
        titleFinishView = view.findViewById(R.id.ba2_title_finish);
        faceView = (GridView) view.findViewById(R.id.face_view);
        cameraBtn = view.findViewById(R.id.camera_btn);
        answerEdit = (EditText) view.findViewById(R.id.answer_edit);
        answerGridView = (GridView) view.findViewById(R.id.answer_gridview);
        imgGlanceView = view.findViewById(R.id.img_glance_view);

        squareCheckBox = (CheckBox) view.findViewById(R.id.cb_square);
        classCheckBox = (CheckBox) view.findViewById(R.id.cb_class);
        viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        numText = (TextView) view.findViewById(R.id.num_txt);
        delImg = (ImageView)view.findViewById(R.id.del_img);

        // uType defaults to 1 when nothing has been stored.
        uType = PreferenceUtils.getInt2(getAppContext(), "uType", 1);
        answerEdit.setOnTouchListener(new PushTouchListener(this));
        answerEdit.addTextChangedListener(new InputTextWatcher(this));
        FaceHelper.initFaceGrid(getActivity(), faceView, answerEdit);

        cameraBtn.setOnClickListener(new PickImageClickListener(this));
        answerGridView.setOnItemClickListener(new ImageItemClickListener(this));
        titleFinishView.setOnClickListener(new PushSendClickListener(this));
    }

    /**
     * Merges new images in front of a fresh placeholder; for example, 3 images plus placeholder
     * with 2 added become 5 images plus placeholder, while 8 plus 1 gives 9 and no placeholder.
     */
    public void appendImages(List<ImageInfo2> images) {
        if (images == null || images.size() == 0) {
            // An empty input still sends a refresh, so the grid's visibility is updated.
            handler.sendEmptyMessage(refreshWhat);
            return;
        }
        if (selectedImages == null || selectedImages.size() == 0) {
            // The caller's list itself becomes selectedImages, and the placeholder is appended to
            // it.
            selectedImages = images;
            if( selectedImages.size() < 9){
                ImageInfo2 imageInfo2 = new ImageInfo2();
                imageInfo2.ready = true;
                selectedImages.add(imageInfo2);
            }
        } else {
            // The old placeholder is removed first so that it never sits between images.
            if(selectedImages.get(selectedImages.size()-1).ready){
                selectedImages.remove(selectedImages.size()-1);
            }
            selectedImages.addAll(images);
            if( selectedImages.size() < 9){
                ImageInfo2 imageInfo2 = new ImageInfo2();
                imageInfo2.ready = true;
                selectedImages.add(imageInfo2);
            }
        }
        handler.sendEmptyMessage(refreshWhat);
    }

    /**
     * A checkbox counts only when it is both checked and currently shown on screen.
     */
    private boolean isCheckBoxActive(CheckBox checkBox) {
        return checkBox.isChecked() && checkBox.isShown();
    }

    /**
     * Slides the bar from screenHeight - keyboardHeight down to its laid-out position over 500 ms.
     */
    private void animateImmBar(View imBar) {
        ObjectAnimator slideUp = ObjectAnimator
                .ofPropertyValuesHolder(imBar, PropertyValuesHolder
                        .ofFloat("TranslationY", screenHeight - keyboardHeight, 0));
        slideUp.setDuration(500);
        slideUp.start();
    }

    /**
     * Returns the 1-based line of the selection start, for example 1 for any offset on the first
     * line, or -1 when there is no selection.
     */
    private int getCaretLine(EditText editText) {

        int index = Selection.getSelectionStart(editText.getText());
        Layout editLayout = editText.getLayout();
        if (index != -1) {
            return editLayout.getLineForOffset(index) + 1;
        }
        return -1;
    }

    private void positionImmBar(View imBar, int y, int bottom) {
        Log.d(TAG, "setImmBar");
        int left = y;
        int height = imBar.getMeasuredHeight();
        int width = imBar.getMeasuredWidth();
        // Top margin places the bar just above the keyboard inside content_out; for example, 1920
        // - 800 - 60 - 140 - 120 = 800; y is used as both the left and right margin.
        int top = screenHeight - bottom - statusBarHeight - immBarOffset - height;
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(imBar.getLayoutParams());
        margins.setMargins(left, top, left, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margins);
        imBar.setLayoutParams(layoutParams);
        // The bar is removed and re-added to content_out with the new RelativeLayout params so
        // that they take effect there.
        contentOut.removeView(imBar);
        contentOut.addView(imBar, layoutParams);
    }
}
