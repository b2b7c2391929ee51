/*
 * Hosts a task's web page and lets the user compose an answer to it from a title, text, a voice
 * clip and images. onCreate takes the task id, source type and page address from the launching
 * intent, configures the WebView and wires up helper listeners and text watchers that call back
 * into this activity. Teachers start with a class-list request behind a loading overlay, while
 * other users load the page at once. Answer state such as imageList, voiceItem and handler is
 * shared with SuperTaskAnswerHelp. The photo pager's pagerItems and photoPagerOK are read back in
 * onItemClick to rebuild imageList.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class JspInteractionTask extends SuperTaskAnswerHelp implements PhotoPagerAdapter.PageActionListener {

    WebView wv;
    String taskId;
    String url;
    int sourceType;
    int userType;

    String classId;
    /**
     * Keeps the class id the activity was opened with, so it stays available when classId is
     * changed later.
     */
    String classIdCopy;
    TeacherClassBean teacherClass;

    View scoreClassView;
    ImageView classSwitchArrow;
    private View classSwitchView;
    private ClassSelectAdapter classAdapter;
    ImageView editImg;

    private ListView classList;
    /**
     * Position of the tapped image, recorded by displayImages before the preview screen opens.
     */
    int selectedPosition = 0;
    View viewPagerView;

    /**
     * onItemClick rebuilds imageList from pagerItems only while this is true, and clears it
     * afterwards so the rebuild runs once.
     */
    boolean photoPagerOK;

    List<PhotoPagerAdapter.PhotoItem> pagerItems;

    /**
     * Compares the stored schoolId, turned into a string, with the online_school_id resource. A
     * missing preference reads as 0, which is compared as "0".
     */
    final boolean isOnlineSchool(){
        boolean isO = false;

        String uSchool = String.valueOf(PreferenceUtils.getInt2(getApplicationContext(),"schoolId",0));
        if (uSchool.equals(getResources().getString(R.string.online_school_id))){
            isO = true;
        }

        return isO;
    }


    /**
     * Returns true for user types 1 and 2. A stored type of 0 is read again from preferences on
     * every call, because 0 is also the unset marker.
     */
    final boolean isTeacher() {
        boolean isT = false;
        // the user type is read lazily from the preferences
        if (userType == 0) {
            userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }
        if (userType == 1 || userType == 2) {
            isT = true;
        }
        return isT;
    }

    /**
     * Does nothing until teacherClass and its class list are present, so it is safe to call before
     * the class request has returned.
     */
    final void bindClassList(){
        if (teacherClass != null && teacherClass.getData().getClassList() != null) {



            // With exactly one class there is nothing to switch to, so the arrow is hidden and the
            // title switch is disabled.
            if (teacherClass.getData().getClassList().size() == 1){
                classSwitchArrow.setVisibility(View.GONE);
                classSwitchView.setEnabled(false);
            }else {
                classSwitchArrow.setVisibility(View.VISIBLE);
                classSwitchView.setEnabled(true);
            }

            // The adapter is built once and then only given new data, so repeated binds keep the
            // same ListView adapter.
            if (classAdapter == null) {
                classAdapter = new ClassSelectAdapter(teacherClass.getData().getClassList(), getApplicationContext());
                classList.setAdapter(classAdapter);
            } else {
                classAdapter.setClasses(teacherClass.getData().getClassList());
            }
            // Marks the current classId as selected in the list. It is set on every bind so the
            // mark follows any change to classId.
            classAdapter.setSelectedClassId(classId);
            classSwitchView.setOnClickListener(new JspInteractionToggleListener(this));
        }

    }


    @Override
    public void loadLayout() {

    }

    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
        // The skin icons are loaded only when the layout has these title views.
        if (findViewById(R.id.title_skin_br2) != null) {
            ImageView skinImg = (ImageView) findViewById(R.id.title_skin_br2);
            BaseActivity.loadSkinIcon(getApplicationContext(), skinImg, R.string.title_br,
                    R.color.transparent);
        }
        if (findViewById(R.id.title_back_img2) != null) {
            ImageView backImg = (ImageView) findViewById(R.id.title_back_img2);
            BaseActivity.loadSkinIcon(getApplicationContext(), backImg, R.string.title_back_icon,
                    R.drawable.base_frame_title_previous_icon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_jsp_normal);
        setBackClickListener(new JspInteractionFinishListener(this));
        editImg = getTitleRightImage();
        editImg.setImageResource(R.drawable.base_frame_title_edit_icon);
        editImg.setVisibility(View.GONE);
        editImg.setOnClickListener(new JspInteractionRefreshListener(this));

        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        sourceType = getIntent().getIntExtra(TaskLauncher2.taskTypeKey, 0);
        url = getIntent().getStringExtra(TaskLauncher2.jspUrlKey);

        viewPagerView = findViewById(R.id.img_glance_view);
        wv = (WebView)findViewById(R.id.webView);
        configureWebSettings(wv.getSettings());
        wv.setWebChromeClient(new WebChromeClient());
        wv.setWebViewClient(new InteractionWebViewClient(this));
        wv.setWebChromeClient(new InteractionChromeClient(this));

        initViews();

        findViewById(R.id.bar2_title_back).setOnClickListener(new RefreshClickListener(this));
        Button finishBtn = (Button)findViewById(R.id.ba2_title_finish);
        answerTitleEdit = (EditText)findViewById(R.id.answer_title_edit);
        finishBtn.setText(getResources().getText(R.string.tag_answer));
        // Stays disabled until the text watchers below see enough input to enable it.
        finishBtn.setEnabled(false);
        finishBtn.setOnClickListener(new JspInteractionTaskClickListener(this));

        answerEdit.addTextChangedListener(new InteractionFinishWatcher(this, finishBtn));
        answerTitleEdit.addTextChangedListener(new InteractionAnswerWatcher(this, finishBtn));

        classId = getIntent().getStringExtra("classId");
        classIdCopy = classId;
        scoreClassView = findViewById(R.id.score_class_view);
        classList = (ListView) findViewById(R.id.score_class_list);
        classSwitchArrow = getTitleArrowView();
        classSwitchView = getTitleBtView();
        scoreClassView.setOnClickListener(new JspInteractionHidePanelListener(this));
        classList.setOnItemClickListener(new ClassItemClickListener(this));

        // Teachers do not load the page yet. They first request the task's classes with a loading
        // overlay, and nothing here loads url on that path.
        if (isTeacher()) {
            ImageView taskTotal = getTitleRightImage();
            taskTotal.setImageResource(R.drawable.v2_task_total);
            if(isOnlineSchool()){
                taskTotal.setVisibility(View.GONE);
            } else {
                taskTotal.setVisibility(View.VISIBLE);
            }
            taskTotal.setOnClickListener(new JspInteractionScoreListener(this));

            LoadingProgressHelper.startLoadingActivity(getActivity());
            ApiRequests2.getTaskClasses(getActivity(), taskId, new JspInteractionClassLoadCallback(this));
        } else {
            // Students and other users get the page straight from the intent's url.
            wv.loadUrl(url);
        }

    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and child views are removed before destroy, and all of it runs before
        // super.onDestroy.
        if (wv != null) {
            wv.stopLoading();
            wv.removeAllViews();
            wv.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. During a running call it only restarts the XMPP service;
        // otherwise it closes the answer body, then the photo pager, and finishes only when
        // neither is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (HttpRequests.getCurrentCall() != null){
                restartXmppService(false);
            }else {
                if (answerBodyView.getVisibility() == View.VISIBLE) {
                    hideAnswerBody();
                } else if (viewPagerView.getVisibility() == View.VISIBLE) {
                    // Closes the pager the same way a tap on a photo does, which also applies any
                    // pending image changes.
                    onItemClick(0);
                } else {
                    finish();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity, and onResume resumes it the same way.
        wv.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.onResume();
    }

    @Override
    public void onItemLongClick(int adapterPosition) {

    }

    @Override
    public void onItemClick(int adapterPosition) {
        // Builds the new imageList from the pager items the user has not marked as selected.
        viewPagerView.setVisibility(View.GONE);
        if (photoPagerOK) {
            photoPagerOK = false;
            imageList = new ArrayList<>();

            for (PhotoPagerAdapter.PhotoItem item : pagerItems) {
                if (!item.selected) {
                    ImageCompressor.ImageInfo2 info = new ImageCompressor.ImageInfo2();
                    info.path = item.url;
                    imageList.add(info);
                }
            }
            // A path-less entry flagged ready is appended only when 1 to 8 images remain. For
            // example, 3 kept images give 4 entries, and 9 kept images get no extra entry.
            if (imageList.size() > 0 && imageList.size() < 9) {
                ImageCompressor.ImageInfo2 info = new ImageCompressor.ImageInfo2();
                info.ready = true;
                imageList.add(info);
            }
            pagerItems = new ArrayList<>();
            // Sends message 501 to the shared handler once the rebuilt list is in place.
            handler.sendEmptyMessage(501);
        }
    }

    @Override
    public void refreshContent() {
        // Reloads the page and clears every part of the answer: the text, the title, the images,
        // the voice clip, and the voice view is swapped back to the answer button.
        wv.loadUrl(url);
        hideAnswerBody();
        answerEdit.setText("");
        answerTitleEdit.setText("");
        imageList = new ArrayList<>();
        addImages(null);
        voiceItem = null;
        answerBtnView.setVisibility(View.VISIBLE);
        answerVoiceView.setVisibility(View.GONE);
    }

    @Override
    public void resetVoiceState() {
        Button finishBtn = (Button)findViewById(R.id.ba2_title_finish);
        // Enabled only when there is a title and at least one body part. For example, a title with
        // one image enables "finish", while a title alone shows "answer" and stays disabled.
        if (answerTitleEdit.getText().length() != 0
                && (answerEdit.getText().length() != 0
                || answerVoiceView.getVisibility() != View.GONE
                || (imageList != null && imageList.size() != 0))) {
            finishBtn.setEnabled(true);
            finishBtn.setText(getResources().getText(R.string.tag_finish));
        } else {
            finishBtn.setEnabled(false);
            finishBtn.setText(getResources().getText(R.string.tag_answer));
        }
    }

    @Override
    public void displayImages(List<ImageCompressor.ImageInfo2> res, int photoPosition) {
        // Entries flagged ready have no path and are skipped. With three images and the trailing
        // ready entry, the preview gets three items.
        selectedPosition = photoPosition;
        ArrayList<ImageItem> pics = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            ImageCompressor.ImageInfo2 info = res.get(i);
            if (!info.ready) {
                ImageItem item = new ImageItem();
                item.path = info.path;
                pics.add(item);
            }
        }

        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", pics);
        intent.putExtra("selected_image_position", photoPosition);
        intent.putExtra("extra_from_items", true);
        // Started through getActivity with request code 1003 and no transition animation, so the
        // result comes back to that activity.
        getActivity().startActivityForResult(intent, 1003);
        getActivity().overridePendingTransition(0, 0);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        // Mixed-content mode exists only from Lollipop on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript, DOM storage and databases are turned on for the page, while file access is
        // turned off.
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        try {
            // The call is guarded so that any exception it throws is only printed and does not
            // stop the rest of the setup.
            settings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
    }
}
