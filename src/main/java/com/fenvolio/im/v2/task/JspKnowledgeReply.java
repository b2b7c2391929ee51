/*
 * Shows a paged list of replies to a knowledge task and lets the user post an answer, reply to a
 * reply through the face panel, flag replies and view reply images full screen. onCreate reads the
 * task id, resource id and class id from the intent and attaches an empty reply adapter. Teachers
 * then request their classes first, while other users fetch the first reply page directly. Reply
 * list events come back here through ReplyListener. Image clicks fill photoItems and open the
 * in-layout pager, and onItemClick turns the unselected items into imageList, which is shared with
 * SuperTaskAnswerHelp.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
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

/**
 * Acts as the reply adapter's listener, so every tap inside a reply row ends in one of the
 * callbacks below.
 */
public class JspKnowledgeReply extends SuperTaskAnswerHelp implements PhotoPagerAdapter.PageActionListener, ReplyListAdapter.ReplyListener {
    private ListView classList;
    int userType;
    String taskId;
    String resourceId;
    String classId;
    int selectedPosition = 0;
    /**
     * Cleared whenever a pager opens here. While it stays false, closing the pager leaves
     * imageList untouched.
     */
    boolean photoOK;
    /**
     * Zero-based counter for reply paging. loadReplies always asks for pageIndex + 1.
     */
    int pageIndex = 0;
    View photos;
    View emptyView;
    View classView;
    View photoBack;
    XListViewInner replyList;
    ReplyListAdapter replyAdapter;
    ImageView classSwitchArrow;
    private View classSwitchView;
    private ClassSelectAdapter classAdapter;
    TeacherClassBean teacherClass;
    ViewPager mViewPager;
    List<PhotoPagerAdapter.PhotoItem> photoItems;

    /**
     * Returns true only for user types 1 and 2. A stored 0 is looked up again on each call.
     */
    private boolean isTeacher(){
        boolean isT = false;
        // the user type is read lazily from the preferences
        if (userType == 0){
            userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }
        if (userType == 1 || userType == 2){
            isT = true;
        }
        return isT;
    }


    /**
     * Has no effect until teacherClass holds a class list. With a single class the arrow is hidden
     * and switching is disabled.
     */
    final void bindClassSpinner(){
        if (teacherClass != null && teacherClass.getData().getClassList() != null) {
            if (teacherClass.getData().getClassList().size() == 1){
                classSwitchArrow.setVisibility(View.GONE);
                classSwitchView.setEnabled(false);
            }else {
                classSwitchArrow.setVisibility(View.VISIBLE);
                classSwitchView.setEnabled(true);
            }

            if (classAdapter == null) {
                classAdapter = new ClassSelectAdapter(teacherClass.getData().getClassList(), getApplicationContext());
                classList.setAdapter(classAdapter);
            } else {
                classAdapter.setClasses(teacherClass.getData().getClassList());
            }
            classAdapter.setSelectedClassId(classId);
            classSwitchView.setOnClickListener(new KnowledgeReplyToggleListener(this));
        }
    }

    /**
     * Requests the page after pageIndex, so with pageIndex 0 the server is asked for page "1". The
     * class id and task id come from the fields, and only the class number is passed in.
     */
    final void loadReplies(String classNumber){
        ApiRequests2.requestReplyPage(getActivity(), classId, taskId, classNumber, String.valueOf(pageIndex+1), new KnowledgeMoreReplyCallback(this));
    }

    /**
     * Resets the answer (voice, images, answer view) and the page counter before asking again for
     * the first page of replies with class number "0".
     */
    @Override
    public void loadLayout() {
        voiceItem = null;
        answerVoiceView.setVisibility(View.GONE);
        imageList = new ArrayList<>();
        handler.sendEmptyMessage(501);
        pageIndex = 0;
        hideAnswerView();
        loadReplies(String.valueOf(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_normal);

        taskId = getIntent().getStringExtra(TaskLauncher2.taskIdKey);
        // The value stored under the page-url key is kept here as the resource id.
        resourceId = getIntent().getStringExtra(TaskLauncher2.jspUrlKey);
        classId = getIntent().getStringExtra("classId");

        initViews();

        emptyView = findViewById(R.id.empty_view);
        classView = findViewById(R.id.score_class_view);
        classList = (ListView) findViewById(R.id.score_class_list);
        classSwitchArrow = getTitleArrowView();
        classSwitchView = getTitleBtView();
        classView.setOnClickListener(new CollapseReplyClickListener(this));
        classList.setOnItemClickListener(new KnowledgeClassItemClickListener(this));

        photos = findViewById(R.id.img_glance_view);
        replyList = (XListViewInner) findViewById(R.id.reply_list);
        // Pull-to-refresh and load-more start off, and showReplies sets the load listener
        // afterwards.
        replyList.setPullLoadEnable(false);
        replyList.setPullRefreshEnable(false);
        replyAdapter = new ReplyListAdapter(new ArrayList<ReplyData>(), getApplicationContext(), this);
        replyList.setAdapter(replyAdapter);

        // The right title image opens the task itself through OpenKnowledgeTaskListener.
        ImageView viewOriginalImg = getTitleRightImage();
        viewOriginalImg.setImageResource(R.drawable.nav_btn_view_original);
        viewOriginalImg.setVisibility(View.VISIBLE);
        viewOriginalImg.setOnClickListener(new OpenKnowledgeTaskListener(this));

        // For teachers, the total button is hidden for the online school and shown otherwise.
        if (isTeacher()) {
            ImageView taskTotal = getTitleImageView2();
            taskTotal.setImageResource(R.drawable.v2_task_total);
            String uSchool = String.valueOf(PreferenceUtils.getInt2(getApplicationContext(),"schoolId",0));
            if (uSchool.equals(getResources().getString(R.string.online_school_id))){
                taskTotal.setVisibility(View.GONE);
            }else {
                taskTotal.setVisibility(View.VISIBLE);
            }
            String uSchoolS = String.valueOf(PreferenceUtils.getInt2(getApplicationContext(),"schoolId",0));
            if(uSchoolS.equals(getResources().getString(R.string.online_school_id))){
                taskTotal.setVisibility(View.GONE);
            }
            taskTotal.setOnClickListener(new OpenTaskScoreListener(this));
        }
        setBackClickListener(new KnowledgeReplyCloseListener(this));

        // Called with null so the list starts empty and its item and load listeners are attached
        // before any data arrives.
        showReplies(null);
        FaceHelper.setupFacePanel(getActivity());


        // Both paths show the loading overlay. Teachers wait for their classes, and everyone else
        // requests replies at once.
        if (isTeacher()) {
            LoadingProgressHelper.startLoadingActivity(getActivity());
            ApiRequests2.getTaskClasses(getActivity(), taskId, new KnowledgeClassLoadCallback(this));
        } else {
            LoadingProgressHelper.startLoadingActivity(getActivity());
            loadReplies(String.valueOf(0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It closes the photo pager first, then the face panel, and
        // finishes the activity only when neither is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photos.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else if (FaceHelper.isFacePanelVisible(getActivity())) {
                FaceHelper.hideFacePanel(getActivity());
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
        // Stops any reply voice playback when the activity leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUserClick(String s) {

    }

    @Override
    public void onItemLongClick(int adapterPosition) {

    }

    @Override
    public void onItemClick(int adapterPosition) {
        // Hides the pager. Only when photoOK is set does it rebuild imageList from the unselected
        // photoItems and post message 501.
        photos.setVisibility(View.GONE);
        if (photoOK) {

            photoOK = false;

            imageList = new ArrayList<>();
            for (PhotoPagerAdapter.PhotoItem item : photoItems) {
                if (!item.selected) {
                    ImageCompressor.ImageInfo2 info = new ImageCompressor.ImageInfo2();
                    info.path = item.url;
                    imageList.add(info);
                }
            }
            // The extra ready entry is added only for 1 to 8 kept images, so a list of 9 stays at
            // 9.
            if (imageList.size() > 0 && imageList.size() < 9) {
                ImageCompressor.ImageInfo2 info = new ImageCompressor.ImageInfo2();
                info.ready = true;
                imageList.add(info);
            }
            photoItems= new ArrayList<>();
            handler.sendEmptyMessage(501);
        }
    }


    @Override
    public void resetVoiceState() {
        // Sending is allowed as soon as any part of the answer exists: text, a visible voice view
        // or at least one image. An empty or null imageList counts as no images.
        if (answerEdit.length() == 0 && answerVoiceView.getVisibility() == View.GONE && (imageList == null || imageList.size() == 0)) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    @Override
    public void refreshContent() {

    }



    /**
     * A null list becomes an empty one. The existing adapter is reused when present, and the
     * listeners are attached again on every call.
     */
    private void showReplies(List<ReplyData> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (replyAdapter == null) {
            replyAdapter = new ReplyListAdapter(datas, getApplicationContext(), this);
            replyList.setAdapter(replyAdapter);
        } else {
            replyAdapter.setReplies(datas);
        }
        replyList.setOnItemClickListener(new KnowledgeReplyItemClickListener(this));

        // Load-more stays off here, even though the load listener is set.
        replyList.setPullLoadEnable(false);
        replyList.setXListViewListener(new KnowledgeReplyLoadListener(this));
    }





    @Override
    public void onAttachClick(int position) {

    }

    @Override
    public void onImageClick(View view, List<ResourcesData> photos, int position) {
        // A null view means there are no on-screen thumbnails to reuse, so the plain resource
        // pager is used instead.
        if (view == null) {
            onResourcesClick(photos, position);
        } else {

            View viewPager = this.photos;
            photoOK = false;
            selectedPosition = position;
            viewPager.setVisibility(View.VISIBLE);
            ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
            TextView tv = (TextView) findViewById(R.id.num_txt);
            ImageView deleteBtn = (ImageView) findViewById(R.id.del_img);
            // The delete button is hidden because reply images are only viewed here.
            deleteBtn.setVisibility(View.GONE);
            // The "n/total" counter is hidden when there is a single image.
            if (photos.size() == 1) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }


            // thumbnails already shown in the clicked item are reused as placeholders
            List<Drawable> icons = ImageLoaderHelper.collectDrawables(view, R.id.img_view);

            photoItems = new ArrayList<>();

            for (int i = 0; i < photos.size(); i++) {
                // When fewer thumbnails than photos are found, the remaining photos get the
                // loading icon as their placeholder.
                if (icons != null && i < icons.size()) {
                    photoItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(photos.get(i).getResourceUrl()), icons.get(i)));
                } else {
                    photoItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(photos.get(i).getResourceUrl()), getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                }
            }


            PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(photoItems, this);
            pager.setAdapter(mAdapter);
            pager.setOnPageChangeListener(new PageIndicatorListener(this, tv));

            // For example, opening the second of three photos (position 1) shows "2/3" and starts
            // the pager on index 1.
            tv.setText(position + 1 + "/" + photoItems.size());
            pager.setCurrentItem(position);
        }
    }

    @Override
    public void onResourcesClick(List<ResourcesData> photos, int position) {
        // Works like onImageClick but gives the pager items no placeholder drawable, and uses
        // ReplyPageChangeListener for the counter.
        View viewPager = this.photos;
        photoOK = false;
        selectedPosition = position;
        viewPager.setVisibility(View.VISIBLE);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        TextView tv = (TextView) findViewById(R.id.num_txt);
        ImageView deleteBtn = (ImageView) findViewById(R.id.del_img);
        deleteBtn.setVisibility(View.GONE);
        if (photos.size() == 1) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }

        photoItems = new ArrayList<>();

        for (int i = 0; i < photos.size(); i++) {
            photoItems.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(photos.get(i).getResourceUrl())));
        }

        PhotoPagerAdapter mAdapter = new PhotoPagerAdapter(photoItems, this);
        pager.setAdapter(mAdapter);
        pager.setOnPageChangeListener(new ReplyPageChangeListener(this, tv));

        tv.setText(position + 1 + "/" + photoItems.size());
        pager.setCurrentItem(position);
    }

    @Override
    public void onReplyAgainClick(ReplyData data) {
        // Opens the answer area and binds the send button to this task and to the reply being
        // answered.
        showAnswerBody();
        showAnswerView();
        bindSendButton(taskId, data);
    }

    @Override
    public void onReplyClick(ReplyData data, TextView tv) {
        // Stops playback before the face panel opens, then binds the panel's send button to this
        // reply and its text view.
        VoicePlayer.getInstance().stop();
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.bindSendButton(getActivity(), new ReplySubmitCallback2(this, data, tv));
    }

    @Override
    public void onPriseClick(ReplyData data, boolean status) {
        // Sends the flag state for this reply and task, and the result arrives in
        // KnowledgeReplyFlagCallback.
        TaskLauncher.submitReplyFlag(getActivity(), data.getReplyId(), taskId, status, new KnowledgeReplyFlagCallback(this));
    }

    @Override
    public void displayImages(List<ImageCompressor.ImageInfo2> res, int photoPosition) {
        // Builds the preview list from the entries that have paths and skips the trailing ready
        // entry. It records the tapped position and opens the preview with request code 1003.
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
        // Started with no animation flag and a zero transition, so the preview appears without
        // animating.
        getActivity().startActivityForResult(intent, 1003);

        getActivity().overridePendingTransition(0, 0);
    }


}
