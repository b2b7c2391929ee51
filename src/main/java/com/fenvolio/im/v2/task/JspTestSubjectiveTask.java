/*
 * Shows a subjective test task as a WebView header above a paged list of replies, and lets the
 * user answer, answer again, comment on replies and flag them. onCreate reads the task id, URL and
 * class id from the intent; a student loads the page at once, while a teacher gets a score button
 * and a request for the task's classes instead. loadReplyPage fetches one page of replies for
 * classId, and loadLayout and refreshContent both reset the answer inputs and start again from the
 * first page. onImageClick and onResourcesClick fill photoItems and open the in-screen viewer,
 * which onItemClick closes.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ImagePreviewView;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.view.xlist.XListViewInner;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.fenvolio.im.v2.adapter.ClassSelectAdapter;
import com.fenvolio.im.v2.adapter.ReplyListAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class JspTestSubjectiveTask extends SuperTaskAnswerHelp implements PhotoPagerAdapter.PageActionListener, ReplyListAdapter.ReplyListener {
    WebView webView;
    String taskId;
    String taskUrl;
    List<PhotoPagerAdapter.PhotoItem> photoItems;
    View glanceView;
    /**
     * pageIndex holds the last image index opened in a viewer or preview; pageNumber is one less
     * than the page that loadReplyPage asks for.
     */
    int pageIndex = 0;
    int pageNumber = 0;
    XListViewInner replyList;
    View headerView;
    View webContainer;
    ReplyListAdapter replyAdapter;
    private ClassSelectAdapter classAdapter;
    /**
     * Stays 0 until isTeacher reads the stored user type.
     */
    int userType;
    /**
     * refreshClassList does nothing while this is null.
     */
    TeacherClassBean teacherClass;
    private ListView scoreClassList;
    ImageView classSwitchIcon;
    /**
     * The class that replies are requested for; currentClassId starts as a copy of it.
     */
    String classId;
    String currentClassId;
    View scoreClassView;
    private View classSelectView;
    ImagePreviewView pickerPopup;
    /**
     * When true, closing the viewer through onItemClick rebuilds imageList from photoItems; both
     * viewers opened in this class clear it.
     */
    boolean pendingSubmit;

    @Override
    public void onUserClick(String status) {
    }


    /**
     * The stored type is read once and cached, but a stored 0 leaves the field at 0, so every call
     * reads preferences again. Types 1 and 2 count as teacher: 2 gives true and 3 gives false.
     */
    final boolean isTeacher() {
        if (userType == 0) {
            userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }

        return userType == 1 || userType == 2;
    }

    final void refreshClassList() {
        if (teacherClass != null && teacherClass.getData().getClassList() != null) {
            // With exactly one class there is nothing to switch to, so the arrow is hidden and the
            // title selector disabled; two or more classes enable it.
            if (teacherClass.getData().getClassList().size() == 1) {
                classSwitchIcon.setVisibility(View.GONE);
                classSelectView.setEnabled(false);
            } else {
                classSwitchIcon.setVisibility(View.VISIBLE);
                classSelectView.setEnabled(true);
            }
            // The adapter is created once and later calls only swap its data, so the ListView
            // keeps the same adapter.
            if (classAdapter == null) {
                classAdapter = new ClassSelectAdapter(teacherClass.getData().getClassList(), getApplicationContext());
                scoreClassList.setAdapter(classAdapter);
            } else {
                classAdapter.setClasses(teacherClass.getData().getClassList());
            }
            // The selected mark follows classId, so classId must already hold the new class when
            // this runs after a switch.
            classAdapter.setSelectedClassId(classId);
            classSelectView.setOnClickListener(new ToggleVisibilityListener(this));
        }
    }

    private void initReplyList() {
        // The list is reset to empty each time; onCreate makes the adapter before calling this, so
        // this call takes the setReplies branch and clears it.
        ArrayList<ReplyData> replyDatas = new ArrayList<>();
        if (replyAdapter == null) {
            replyAdapter = new ReplyListAdapter(replyDatas, getApplicationContext(), this);
            replyList.setAdapter(replyAdapter);
        } else {
            replyAdapter.setReplies(replyDatas);
        }

        replyList.setOnItemClickListener(new JspTestSubjectiveReplyItemListener(this));
        replyList.setXListViewListener(new SubjectiveRefreshListener(this));
        replyList.setPullLoadEnable(false);
    }

    @Override
    public void loadLayout() {
        // Clears the voice clip and the images, redraws the empty grid through message 501, then
        // asks for the first reply page again; unlike refreshContent, it leaves the web page as it
        // is.
        voiceItem = null;

        answerVoiceView.setVisibility(View.GONE);
        imageList = new ArrayList<>();
        handler.sendEmptyMessage(501);

        pageNumber = 0;
        loadReplyPage("0");
        hideAnswerView();
    }

    final void loadReplyPage(String lastReplyId) {
        // The page sent is pageNumber + 1 as a string, so after a reset to 0 the server is asked
        // for page "1" with last reply id "0"; the response is handled by SubjectiveReplyCallback.
        ApiRequests.getClassLessonList(getActivity(), classId, taskId, lastReplyId,
                String.valueOf(pageNumber + 1), new SubjectiveReplyCallback(this));
    }

    @Override
    public void refreshContent() {
        voiceItem = null;

        answerVoiceView.setVisibility(View.GONE);
        imageList = new ArrayList<>();
        handler.sendEmptyMessage(501);

        pageNumber = 0;
        loadReplyPage("0");
        // Same reset as loadLayout, plus a reload of the task page.
        webView.loadUrl(taskUrl);
        hideAnswerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((R.layout.v2_activity_task_normal));
        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        // A versionName parameter is joined with '&', which expects the URL from the intent to
        // already carry a query string.
        taskUrl = getIntent().getStringExtra(TaskLauncher2.jspUrlKey) + "&versionName=V2.0.4";

        glanceView = findViewById(R.id.img_glance_view);

        replyList = (XListViewInner) findViewById(R.id.reply_list);
        replyList.setPullLoadEnable(false);
        replyList.setPullRefreshEnable(false);

        // The header is added before setAdapter, as ListView requires of header views on older
        // platforms.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v2_activity_task_jsp_test_item, null);
        replyList.addHeaderView(headerView);

        webContainer = headerView.findViewById(R.id.lin_web_view);

        // The adapter is made here, so initReplyList below only clears it and installs the
        // listeners.
        replyAdapter = new ReplyListAdapter(new ArrayList<ReplyData>(), getApplicationContext(), this);
        replyList.setAdapter(replyAdapter);

        pickerPopup = new ImagePreviewView(getActivity());

        setBackClickListener(new FinishClickListener(this));

        initReplyList();

        FaceHelper.setupFacePanel(getActivity());

        this.initViews();

        webView = (WebView) headerView.findViewById(R.id.webView);
        webView = (WebView) findViewById(R.id.webView);
        configureWebSettings(webView.getSettings());
        webView.setWebViewClient(new SubjectiveWebViewClient(this));
        webView.setWebChromeClient(new JspTestSubjectiveChromeClient(this));

        // getStringExtra gives null when the launcher set no "classId" extra.
        classId = getIntent().getStringExtra("classId");
        currentClassId = classId;

        scoreClassView = findViewById(R.id.score_class_view);
        scoreClassList = (ListView) findViewById(R.id.score_class_list);

        classSwitchIcon = getTitleArrowView();
        classSelectView = getTitleBtView();

        scoreClassView.setOnClickListener(new JspTestSubjectiveHideListener(this));
        scoreClassList.setOnItemClickListener(new JspTestSubjectiveClassSelectListener(this));

        // Teachers do not load taskUrl here; a loading indicator is shown and the task's classes
        // are requested instead.
        if (isTeacher()) {
            ImageView rightAll = getTitleRightImage();
            rightAll.setImageResource(R.drawable.v2_task_total);
            // The school id is stored as an int and compared as text with the online_school_id
            // resource; on a match the score icon stays hidden.
            if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
                rightAll.setVisibility(View.GONE);
            } else {
                rightAll.setVisibility(View.VISIBLE);
            }
            if (String.valueOf(PreferenceUtils.getInt2(getApplicationContext(), "schoolId", 0)).equals(getResources().getString(R.string.online_school_id))) {
                rightAll.setVisibility(View.GONE);
            }

            rightAll.setOnClickListener(new JspTestSubjectiveScoreClickListener(this));
            LoadingProgressHelper.startLoadingActivity(getActivity());
            ApiRequests2.getTaskClasses(getActivity(), taskId, new ClassListCallback(this));
        } else {
            webView.loadUrl(taskUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setSavePassword(false);

        try {
            settings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);

        // 缩放操作
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Order of back handling: an HTTP call in progress goes to restartXmppService(false);
            // otherwise the image viewer, the face panel and the picker preview are closed in that
            // order, and only when none is open does the activity finish. The key is always
            // consumed.
            if (HttpRequests.getCurrentCall() != null) {
                restartXmppService(false);
            } else if (glanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else if (FaceHelper.isFacePanelVisible(getActivity())) {
                FaceHelper.hideFacePanel(getActivity());
            } else if (pickerPopup.isGlanceShowing()) {
                pickerPopup.hideGlance();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void resetVoiceState() {
        // The title button is never disabled here: with no text, voice or images it keeps the
        // 'answer' label and SubjectiveTaskClickListener, and with any content it shows 'finish'
        // and submits through JspTestSubjectiveSubmitListener.
        Button titleFinish = getFinishButton2();

        if (answerEdit.getText().length() == 0 && answerVoiceView.getVisibility() == View.GONE
                && (imageList == null || imageList.size() == 0)) {
            titleFinish.setText(getResources().getText(R.string.tag_answer));
            titleFinish.setOnClickListener(new SubjectiveTaskClickListener(this));
        } else {
            titleFinish.setText(getResources().getText(R.string.tag_finish));
            titleFinish.setOnClickListener(new JspTestSubjectiveSubmitListener(this));
        }

        // The send button is changed only while visible, and it is enabled under the same content
        // rule.
        if (sendButton.getVisibility() == View.VISIBLE) {
            if (answerEdit.length() == 0 && answerVoiceView.getVisibility() == View.GONE
                    && (imageList == null || imageList.size() == 0)) {
                sendButton.setEnabled(false);
            } else {
                sendButton.setEnabled(true);
            }
        }
    }

    @Override
    public void displayImages(List<ImageInfo2> imageInfos, int position) {
        this.pageIndex = position;
        ArrayList<ImageItem> images = new ArrayList<>();
        for (ImageCompressor.ImageInfo2 imageInfo : imageInfos) {
            // Entries flagged ready are the add-image slot and are left out of the preview.
            if (!imageInfo.ready) {
                ImageItem item = new ImageItem();
                item.path = imageInfo.path;
                images.add(item);
            }
        }

        // The animation is turned off both by the flag and by overridePendingTransition; the
        // result returns with request code 1003.
        Intent intent = new Intent(JspTestSubjectiveTask.this, ImagePreviewDelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        getActivity().startActivityForResult(intent, 1003);

        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onItemClick(int position) {
        glanceView.setVisibility(View.GONE);
        // The rebuild runs only when pendingSubmit is set; otherwise closing the viewer only hides
        // it.
        if (pendingSubmit) {
            pendingSubmit = false;
            imageList = new ArrayList<>();
            for (PhotoPagerAdapter.PhotoItem item : photoItems) {
                if (!item.selected) {
                    ImageInfo2 imageInfo2 = new ImageInfo2();
                    imageInfo2.path = item.url;
                    imageList.add(imageInfo2);
                }
            }

            // extra entry that stands for the "add image" slot
            if (imageList.size() > 0 && imageList.size() < 9) {
                // Two kept images give three entries; nine kept images, or none, add no slot.
                ImageInfo2 flag = new ImageInfo2();
                flag.ready = true;
                imageList.add(flag);
            }
            // photoItems is emptied after the rebuild, so the pages just copied are not kept.
            photoItems = new ArrayList<>();
            handler.sendEmptyMessage(501);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // Voice playback stops whenever the activity pauses, along with the WebView.
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onImageClick(final View v, List<ResourcesData> list, final int position) {
        // A null view means there are no rendered thumbnails to reuse, so the URL-only viewer in
        // onResourcesClick is opened instead.
        if (v == null) {
            onResourcesClick(list, position);
        } else {
            pageIndex = position;
            glanceView.setVisibility(View.VISIBLE);
            // Clearing pendingSubmit means closing this viewer never rewrites imageList, and with
            // the delete icon hidden no page can be removed here.
            pendingSubmit = false;
            ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
            final TextView numText = (TextView) findViewById(R.id.num_txt);
            ImageView del = (ImageView) findViewById(R.id.del_img);
            del.setVisibility(View.GONE);

            // The "n/total" counter is hidden for a single image.
            if (list.size() == 1) {
                numText.setVisibility(View.GONE);
            } else {
                numText.setVisibility(View.VISIBLE);
            }
            photoItems = new ArrayList<>();
            // Drawables already shown in the tapped row serve as placeholders; when there are
            // fewer drawables than resources, or none, the remaining pages get the loading icon.
            // For example, 3 resources with 2 drawables use the icon only for index 2.
            List<Drawable> drawables = ImageLoaderHelper.collectDrawables(v, R.id.img_view);
            for (int i = 0; i < list.size(); i++) {
                if (drawables == null || i >= drawables.size()) {
                    photoItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(list.get(i).getResourceUrl()), getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                } else {
                    photoItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(list.get(i).getResourceUrl()), drawables.get(i)));
                }
            }

            PhotoPagerAdapter adapter = new PhotoPagerAdapter(photoItems, this);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new JspTestSubjectivePageChangeListener(this, numText));
            // The counter is one-based: position 0 of 3 shows "1/3", and
            // JspTestSubjectivePageChangeListener updates it on later page changes.
            numText.setText((position + 1) + "/" + photoItems.size());

            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onResourcesClick(List<ResourcesData> list, final int position) {
        pageIndex = position;
        glanceView.setVisibility(View.VISIBLE);
        pendingSubmit = false;
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        final TextView numText = (TextView) findViewById(R.id.num_txt);
        ImageView del = (ImageView) findViewById(R.id.del_img);
        del.setVisibility(View.GONE);

        if (list.size() == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }
        photoItems = new ArrayList<>();
        // Pages here carry only the thumbnail URL, with no placeholder drawable.
        for (ResourcesData res : list) {
            photoItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(res.getResourceUrl())));
        }

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photoItems, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new JspTestSubjectivePageChangeListener(this, numText));
        numText.setText((position + 1) + "/" + photoItems.size());

        viewPager.setCurrentItem(position);
    }

    @Override
    public void onAttachClick(int position) {
    }

    @Override
    public void onReplyAgainClick(ReplyData data) {
        // Answering again opens the answer area and binds the send button to this task and the
        // chosen reply.
        showAnswerView();
        showAnswerBody();
        bindSendButton(taskId, data);
    }

    @Override
    public void onReplyClick(ReplyData reply, TextView errorText) {
        // Playback stops before the face panel opens; the panel's send button submits through
        // SubjectiveReplySubmitCallback, which gets the reply and the row's error text view.
        VoicePlayer.getInstance().stop();
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.bindSendButton(getActivity(), new SubjectiveReplySubmitCallback(this, reply, errorText));
    }

    @Override
    public void onPriseClick(ReplyData reply, boolean correctFlag) {
        // Sends the reply's correct flag for this task; the response goes to
        // JspTestSubjectiveEmptyCallback.
        TaskLauncher.updateReplyFlag(getActivity(), reply.getReplyId(), taskId, correctFlag, new JspTestSubjectiveEmptyCallback(this));
    }
}
