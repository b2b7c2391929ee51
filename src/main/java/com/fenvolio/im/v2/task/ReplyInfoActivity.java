/*
 * Shows one reply to a task, with its secondary replies paged in an XListView below a header that
 * holds the author, text and media. onCreate reads the reply id, task id and task type from the
 * intent and builds the header and an empty adapter. It then requests the reply through
 * ApiRequests.getReplyInfo with a ReplyInfoCallback, and bindReply fills the views from a
 * ReplyData. Tapping an image opens a full-screen ViewPager overlay (glanceView). The back key
 * closes that overlay first, then the face panel, and only then the activity.
 */
package com.fenvolio.im.v2.task;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.adapter.AnswerGridAdapter;
import com.fenvolio.im.v2.adapter.ReplyAttachAdapter;
import com.fenvolio.im.v2.adapter.SecondaryReplyAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ReplyInfoActivity extends SuperVideoPlayer implements PhotoPagerAdapter.PageActionListener, SecondaryReplyAdapter2.SecondaryReplyCallback {
    /**
     * Intent extra keys this activity reads in onCreate.
     */
    public static final String TAG_REPLY_ID = "tag_reply_id";
    public static final String TAG_TASK_ID = "tag_task_id";
    public static final String TAG_TASK_TYPE = "tag_task_type";
    ViewPager viewPager;
    View glanceView;
    XListView replyList;
    String replyId;
    ImageView headPhoto;
    ImageView userTypeImage;
    TextView nameText;
    TextView contentText, titleText;
    TextView timeText, replyNumText;
    ImageView taskImage;
    GridView imageGrid;
    ListView attachList;
    SecondaryReplyAdapter2 adapter;
    View saveButton;
    View headerView;
    String taskId;
    /**
     * Zero means not read yet. isTeacherUser fills it from the "uType" preference on first use.
     */
    private int userType;
    int taskType;
    /**
     * Last page of secondary replies loaded. loadReplies asks for the page after it, so with the
     * start value 1 the first load-more requests page 2.
     */
    int pageIndex = 1;

    /**
     * User types 1 and 2 count as teachers. A stored value of 0 keeps the cache empty, so the
     * preference is read again on every call.
     */
    private boolean isTeacherUser() {
        if (this.userType == 0) {
            this.userType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 0);
        }
        if (this.userType == 1 || this.userType == 2) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_reply_info);
        this.replyId = this.getIntent().getStringExtra(TAG_REPLY_ID);
        // A missing extra or the literal text "null" both become an empty reply id before any
        // request is made.
        if (this.replyId == null || this.replyId.equals("null")) {
            this.replyId = "";
        }
        this.taskId = getIntent().getStringExtra(TAG_TASK_ID);
        taskType = getIntent().getIntExtra(TAG_TASK_TYPE, 0);

        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.glanceView = findViewById(R.id.img_glance_view);

        this.replyList = (XListView) findViewById(R.id.reply_list);
        // The header is added before setAdapter, which older ListView versions require, and it
        // starts hidden.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v2_activity_reply_info_item, null);
        headerView.setVisibility(View.GONE);
        replyList.addHeaderView(headerView);


        // Both pull gestures stay off until bindReply learns whether more pages of secondary
        // replies exist.
        this.replyList.setPullLoadEnable(false);
        this.replyList.setPullRefreshEnable(false);
        // An empty adapter is installed at once, so bindReply later takes its setReplies branch
        // instead of creating a new adapter.
        this.adapter = new SecondaryReplyAdapter2(new ArrayList<SecondaryReplyData>(), this.getApplicationContext(), this);

        this.replyList.setAdapter(adapter);

        saveButton = findViewById(R.id.bid_img_save);
        titleText = (TextView) headerView.findViewById(R.id.txt_title);
        contentText = (TextView) headerView.findViewById(R.id.txt_content);
        taskImage = (ImageView) headerView.findViewById(R.id.task_img);
        imageGrid = (GridView) headerView.findViewById(R.id.img_gridview);

        headPhoto = (ImageView) headerView.findViewById(R.id.head_photo);
        userTypeImage = (ImageView) headerView.findViewById(R.id.user_type_img);

        nameText = (TextView) headerView.findViewById(R.id.txt_name);
        timeText = (TextView) headerView.findViewById(R.id.txt_time);
        replyNumText = (TextView) headerView.findViewById(R.id.txt_reply_num);

        attachList = (ListView) headerView.findViewById(R.id.attach_list);
        this.setBackClickListener(new ReplyInfoCloseListener(this));
        FaceHelper.setupFacePanel(getSelf());
        iniView(headerView);
        this.hideTitleView();
        this.hideShareButton();
        // In debug mode, for teachers, or for task type 2, the reply panel opens as soon as the
        // reply loads. The same test decides at bindReply whether the reply button is shown.
        if (DomainConfig.debugMode || isTeacherUser() || taskType == 2) {
            requestReplyData(true);
        } else {
            requestReplyData(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the image overlay, then the face panel, and only finishes the activity
        // when neither is open. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.glanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else {
                if (FaceHelper.isFacePanelVisible(getSelf())) {
                    FaceHelper.hideFacePanel(getSelf());
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * List position that bindReply scrolls to after new secondary replies are set. It is 2 by
     * default and drops to 1 when a type 0 reply removes the header row.
     */
    int replyLayoutMode = 2;


    /**
     * Static entry point that simply forwards to bindReply.
     */
    static void bindReplyFor(ReplyInfoActivity activity, ReplyData reply, boolean autoShowReplyDialog) {
        activity.bindReply(reply, autoShowReplyDialog);
    }

    /**
     * Fills the header, reply button, media, attachments and secondary replies from one reply. A
     * null reply leaves the screen unchanged.
     */
    final void bindReply(final ReplyData reply, boolean autoShowReplyDialog) {
        if (reply == null) {
            return;
        }

        ImageLoaderHelper.displayWithSizes(reply.getUserInfo().getUserPhoto(), headPhoto, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
        headPhoto.setOnClickListener(new ReplyUserClickListener(this, reply));
        // Types 1 and 2 get the teacher badge and type 6 the parent badge. Any other type gets a
        // placeholder image.
        switch (reply.getUserInfo().getUserType()) {
            case 1:
            case 2:
                userTypeImage.setImageResource(R.drawable.teacher_identity);
                break;
            case 6:
                userTypeImage.setImageResource(R.drawable.parent_identity);
                break;
            default:
                userTypeImage.setImageResource(R.drawable.base_not_img);
                break;
        }
        nameText.setText(reply.getUserInfo().getUserName());
        timeText.setText(reply.getReplyTime());
        replyNumText.setText(String.valueOf(reply.getReplyNum()));


        // With a title, title and content each get their own view. Without one, the content moves
        // into the title view and the content view is hidden.
        if (reply.getReplyTitle() != null) {
            contentText.setVisibility(View.VISIBLE);
            titleText.setText(reply.getReplyTitle());
            contentText.setText(reply.getReplyContent());
        } else {
            titleText.setText(reply.getReplyContent());
            contentText.setVisibility(View.GONE);
        }

        // The inherited share button is reused as the reply button, with a reply icon and the same
        // visibility rule used in onCreate.
        ImageView shareButton = this.shareButton;
        shareButton.setImageResource(R.drawable.v2_task_img_reply_btn_icon);
        if (DomainConfig.debugMode || isTeacherUser() || taskType == 2) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        shareButton.setOnClickListener(new ReplyClickListener(this, reply));

        if (autoShowReplyDialog) {
            showReplyDialog(reply);
        }
        // Type 0 has no media and drops the header row. Type 2 plays the first resource as video.
        // Type 3 shows one image, or a grid when there are several. A type 3 reply with no
        // resources returns here, so attachments, secondary replies, paging and list listeners are
        // never set for it. Other types go straight to the shared steps below.
        switch (reply.getReplyType()) {
            case 0:
                headerView.setVisibility(View.GONE);
                replyList.removeHeaderView(headerView);
                replyLayoutMode = 1;
                break;
            case 2://视频答复
                setupFullscreenLayout();
                if (reply.getResourceList() != null && reply.getResourceList().size() >= 1) {
                    prepareVideoUrl(reply.getResourceList().get(0).getResourceUrl());
                }
                break;
            case 3://图片答复
                if (reply.getResourceList() == null || reply.getResourceList().size() == 0) {
                    return;
                } else if (reply.getResourceList().size() == 1) {
                    taskImage.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayCached(reply.getResourceList().get(0).getResourceUrl(), taskImage);
                    taskImage.setOnClickListener(new ReplyResourceClickListener(this, reply));
                } else if (reply.getResourceList().size() > 1) {
                    AnswerGridAdapter gridAdapter = new AnswerGridAdapter(reply.getResourceList(), getSelf());
                    imageGrid.setAdapter(gridAdapter);
                    imageGrid.setVisibility(View.VISIBLE);
                    imageGrid.setOnItemClickListener(new ReplyItemClickListener(this, reply));
                }
                break;
        }

        if (reply.getAttachContentList() != null) {
            ReplyInfoAdapterListener listener = new ReplyInfoAdapterListener(this);
            attachList.setAdapter(new ReplyAttachAdapter(reply.getAttachContentList(), getSelf(), listener, this));
        }
        List<SecondaryReplyData> replyDatas;
        if (reply.getSecondaryReplyList() == null) {
            replyDatas = new ArrayList<SecondaryReplyData>();
        } else {
            replyDatas = reply.getSecondaryReplyList();
        }
        if (this.adapter == null) {
            this.adapter = new SecondaryReplyAdapter2(replyDatas, getApplicationContext(), this);
            replyList.setAdapter(adapter);
        } else {
            this.adapter.setReplies(replyDatas);
            // The scroll is posted 50 ms later rather than called directly, so it runs after the
            // list has taken the new data.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    replyList.setSelection(replyLayoutMode);
                }
            }, 50);
        }

        // An isLastPage value of 0 means more secondary replies exist. In that case load-more is
        // enabled and handled by ReplyInfoListListener.
        if (reply.getIsLastPage() == 0) {
            this.replyList.setPullLoadEnable(true);
            this.replyList.setXListViewListener(new ReplyInfoListListener(this));
        } else {
            this.replyList.setPullLoadEnable(false);
        }

        this.replyList.setOnItemClickListener(new ReplyInfoSecondaryItemListener(this));

        replyList.setOnItemLongClickListener(new ReplyLongClickListener(this));
    }

    final void loadReplies() {
        ApiRequests.getReplyComments(getSelf(), taskId, replyId, String.valueOf(pageIndex + 1), new ReplyPageCallback(this));
    }

    /**
     * Shows the loading screen, then hands the result and the auto-open flag to ReplyInfoCallback.
     */
    private void requestReplyData(final boolean autoShowReplyDialog) {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        ApiRequests.getReplyInfo(getSelf(), replyId, taskId, new ReplyInfoCallback(this, autoShowReplyDialog));

    }

    /**
     * Opens the face input panel with the reply hint, and binds its send button to a
     * ReplyInfoSubmitCallback for this reply.
     */
    public void showReplyDialog(ReplyData reply) {
        FaceHelper.showFacePanel(getSelf());
        FaceHelper.setHint2(getSelf(), this.getResources().getString(R.string.hint_reply));
        FaceHelper.bindSendButton(getSelf(), new ReplyInfoSubmitCallback(this, reply));
    }

    /**
     * Reloads the reply without opening the reply panel again.
     */
    @Override
    public void refreshContent() {
        this.requestReplyData(false);
    }

    @Override
    public void loadLayout() {

    }

    /**
     * Like showReplyDialog, but aimed at a secondary reply. The hint is a fixed prefix followed by
     * that user's name, and sending goes through ReplyInfoEditCallback.
     */
    public void showSecondaryReplyDialog(final SecondaryReplyData reply) {
        FaceHelper.showFacePanel(getSelf());
        FaceHelper.setHint2(getSelf(), "回复" + reply.getUserInfo().getUserName() + ":");
        FaceHelper.bindSendButton(getSelf(), new ReplyInfoEditCallback(this, reply));
    }

    @Override
    protected void onTimeChanged(int time) {
    }

    @Override
    protected void onPortrait() {

    }

    @Override
    protected void onLandscape() {

    }

    @Override
    public void resetVoiceState() {

    }

    /**
     * With no anchor view, falls back to onImageClick. Otherwise the drawables already shown under
     * the anchor serve as placeholders, and resources without a matching drawable get the loading
     * icon. The counter reads index+1 over the total, so index 0 of 3 images shows "1/3". It is
     * hidden for a single image.
     */
    public void showImageViewer(View anchor, List<ResourcesData> resources, int index) {
        if (anchor == null) {
            onImageClick(resources, index);
        } else {
            glanceView.setVisibility(View.VISIBLE);
            TextView numText = (TextView) findViewById(R.id.num_txt);
            if (resources.size() == 1) {
                numText.setVisibility(View.GONE);
            } else {
                numText.setVisibility(View.VISIBLE);
            }

            List<Drawable> drawables = ImageLoaderHelper.collectDrawables(anchor, R.id.img_view);
            List<PhotoPagerAdapter.PhotoItem> photos = new ArrayList<PhotoPagerAdapter.PhotoItem>();
            for (int i = 0; i < resources.size(); i++) {
                if (drawables == null || i >= drawables.size()) {
                    photos.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resources.get(i).getResourceUrl()), getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                } else {
                    photos.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(resources.get(i).getResourceUrl()), drawables.get(i)));
                }
            }
            this.viewPager.setAdapter(new PhotoPagerAdapter(photos, this));
            this.viewPager.setOnPageChangeListener(new ReplyInfoPageListener(this, numText, photos));
            numText.setText(index + 1 + "/" + photos.size());
            this.viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onUserClick(String userId) {

    }

    /**
     * Same overlay as showImageViewer, but each page is built from its URL alone, with no
     * placeholder drawable.
     */
    @Override
    public void onImageClick(List<ResourcesData> resources, int curIndex) {
        glanceView.setVisibility(View.VISIBLE);
        TextView numText = (TextView) findViewById(R.id.num_txt);
        if (resources.size() == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }

        List<PhotoPagerAdapter.PhotoItem> photos = new ArrayList<PhotoPagerAdapter.PhotoItem>();
        for (ResourcesData data : resources) {
            photos.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(data.getResourceUrl())));
        }
        this.viewPager.setAdapter(new PhotoPagerAdapter(photos, this));
        this.viewPager.setOnPageChangeListener(new ReplyInfoPageListener(this, numText, photos));
        numText.setText(curIndex + 1 + "/" + photos.size());
        this.viewPager.setCurrentItem(curIndex);

    }

    @Override
    public void displayImages(List<ImageInfo2> images, int curIndex) {

    }

    /**
     * Any tap on a photo closes the overlay. The back key also calls this with index 0 to close
     * it.
     */
    @Override
    public void onItemClick(int index) {
        glanceView.setVisibility(View.GONE);
    }

    /**
     * A long press shows the save button for that photo, and ReplyInfoHideRunnable is posted to
     * run one second later.
     */
    @Override
    public void onItemLongClick(int index) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new ReplyInfoPhotoClickListener(this, index));
        new Handler().postDelayed(new ReplyInfoHideRunnable(this), 1000);
    }
}
