/*
 * Shows one activity, with its title, content, optional image and reply count in a list header,
 * and its replies in the list below. loadData requests page pageIndex + 1 through
 * ApiRequests.getActivityPage. ActivityInfoCallback increments pageIndex on success and then calls
 * showReplyInfo, which replaces the replies for the first page and appends later ones. The stored
 * user type decides whether the reply bar and reply list appear. Replies are typed in the
 * FaceHelper panel, whose send button is rebound to a new callback each time a reply target is
 * chosen.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.adapter.SecondaryReplyAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfoActivity extends BaseActivity implements SecondaryReplyAdapter2.SecondaryReplyCallback {

    XListView replyList;
    View headerView;
    TextView titleText;
    TextView contentText;
    ImageView imageView;
    TextView replyNumText;
    View replyView;

    String activityId;
    SecondaryReplyAdapter2 replyAdapter;
    /**
     * Count of pages loaded so far, advanced by ActivityInfoCallback; refresh sets it back to 0.
     */
    int pageIndex = 0;
    /**
     * Cleared when the reply bar is hidden; nothing in this class sets it back to true.
     */
    boolean canReply = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_activity_info);
        setTitle(getResources().getString(R.string.title_activity_info));
        activityId = getIntent().getStringExtra("id");
        replyList = (XListView) findViewById(R.id.reply_list);
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v2_activity_activity_info_item, null);
        // The header takes list position 0, ahead of every reply row.
        replyList.addHeaderView(headerView);
        replyList.setPullLoadEnable(false);
        replyList.setPullRefreshEnable(false);
        replyAdapter = new SecondaryReplyAdapter2(new ArrayList<SecondaryReplyData>(), getApplicationContext(), this);
        replyList.setAdapter(replyAdapter);
        replyView = findViewById(R.id.txt_reply_view);
        titleText = (TextView) headerView.findViewById(R.id.txt_title);
        contentText = (TextView) headerView.findViewById(R.id.txt_content);
        imageView = (ImageView) headerView.findViewById(R.id.img_view);
        replyNumText = (TextView) headerView.findViewById(R.id.txt_reply_num);
        setBackClickListener(new InfoFinishClickListener(this));
        // The face panel is prepared before any reply dialog can show it.
        FaceHelper.setupFacePanel(getActivity());
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open face panel and only then leaves; the key is consumed
            // either way.
            if (FaceHelper.isFacePanelVisible(getActivity())) {
                FaceHelper.hideFacePanel(getActivity());
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void loadData() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // Example: after refresh pageIndex is 0, so page "1" is requested.
        ApiRequests.getActivityPage(getActivity(), activityId, String.valueOf(pageIndex + 1), new ActivityInfoCallback(this));
    }

    final void showReplyInfo(ReplyData replyData) {
        // A null payload leaves the header and list as they were.
        if (replyData == null) {
            return;
        }
        replyNumText.setText(String.valueOf(replyData.getReplyNum()));
        titleText.setText(replyData.getReplyTitle());
        contentText.setText(replyData.getReplyContent());
        // The reply button is rebound on every load so it targets the latest ReplyData.
        findViewById(R.id.reply_btn_view).setOnClickListener(new ReplyClickListener(this, replyData));
        // A missing uType reads as 3, which hides replies below.
        int uType = PreferenceUtils.getInt2(getApplicationContext(), "uType", 3);
        // A null or empty image URL leaves the image view's visibility unchanged.
        if (replyData.getReplyImg() != null && replyData.getReplyImg().length() > 0) {
            ImageLoaderHelper.displayCached(replyData.getReplyImg(), imageView);
            imageView.setVisibility(View.VISIBLE);
        }
        // Types 3 and 4 get no reply bar, and the reply list and its listeners are not updated for
        // them.
        if (uType == 3 || uType == 4) {
            replyView.setVisibility(View.GONE);
            canReply = false;
        } else if (uType == 6) {
            // For type 6, a canReply of 0 hides the bar and skips the replies the same way; any
            // other value shows them.
            if (replyData.getCanReply() == 0) {
                replyView.setVisibility(View.GONE);
                canReply = false;
            } else {
                List<SecondaryReplyData> replies;
                if (replyData.getSecondaryReplyList() == null) {
                    replies = new ArrayList<>();
                } else {
                    replies = replyData.getSecondaryReplyList();
                }

                if (replyAdapter == null) {
                    replyAdapter = new SecondaryReplyAdapter2(replies, getApplicationContext(), this);
                    replyList.setAdapter(replyAdapter);
                } else {
                    // The callback has already incremented pageIndex, so the first page arrives
                    // with 1 and replaces the list, while page 2 onward is appended.
                    if (pageIndex <= 1) {
                        replyAdapter.setReplies(replies);
                    } else {
                        replyAdapter.addReplies(replies);
                    }
                }

                // Listeners are installed anew on each load.
                replyList.setXListViewListener(new ActivityInfoRefreshListener(this));
                replyList.setOnItemClickListener(new ReplyItemClickListener(this));
            }
        } else {
            // Every user type other than 3, 4 and 6 gets the replies and listeners.
            List<SecondaryReplyData> replies;
            if (replyData.getSecondaryReplyList() == null) {
                replies = new ArrayList<>();
            } else {
                replies = replyData.getSecondaryReplyList();
            }

            if (replyAdapter == null) {
                replyAdapter = new SecondaryReplyAdapter2(replies, getApplicationContext(), this);
                replyList.setAdapter(replyAdapter);
            } else {
                if (pageIndex <= 1) {
                    replyAdapter.setReplies(replies);
                } else {
                    replyAdapter.addReplies(replies);
                }
            }

            replyList.setXListViewListener(new ActivityInfoRefreshListener(this));
            replyList.setOnItemClickListener(new ReplyItemClickListener(this));
        }
    }

    @Override
    public void onImageClick(List<ResourcesData> imgs, int position) {

    }

    @Override
    public void onUserClick(String uid) {

    }

    /**
     * After the reset, the callback raises pageIndex to 1, so the reloaded first page replaces the
     * list.
     */
    final void refresh() {
        pageIndex = 0;
        loadData();
    }

    public void showReplyDialog(ReplyData replyData) {
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), getResources().getString(R.string.hint_reply));
        // Each call rebinds the send button, so a reply goes to the target chosen last.
        FaceHelper.bindSendButton(getActivity(), new ReplySendCallback(this, replyData));
    }

    public void showSecondaryReplyDialog(SecondaryReplyData secondaryReplyData) {
        FaceHelper.showFacePanel(getActivity());
        // The hint puts the replied-to user's name after a fixed prefix and ends with a colon;
        // getUserInfo must not be null.
        FaceHelper.setHint2(getActivity(), "回复" + secondaryReplyData.getUserInfo().getUserName() + ":");
        FaceHelper.bindSendButton(getActivity(), new ReplyEditDialogCallback(this, secondaryReplyData));
    }

}
