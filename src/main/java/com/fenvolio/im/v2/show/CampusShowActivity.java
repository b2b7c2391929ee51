package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.adapter.ReplyAdapter2;

import java.util.ArrayList;
import java.util.List;

public class CampusShowActivity extends BaseActivity implements ReplyAdapter2.ReplyActionListener, PhotoPagerAdapter.PageActionListener, ReplyAdapter2.ScrollOffsetListener {

    /**
     * Both show-type constants are unused here; listType defaults to 2.
     */
    private static final int PAGE_START = 1;
    private static final int SHOW_TYPE_PERSONAL = 1;
    private static final int SHOW_TYPE_CAMPUS = 2;

    ImageView titleSkinView;
    ImageView appBaseView;
    public static boolean needRefresh = false;
    View errorView;
    TextView titleText;
    ImageView titleImg;
    ImageView titleImg2;
    XListView showList;
    View glanceView;
    ViewPager photoPager;
    TextView numText;
    View saveView;

    int listType = 2;
    /**
     * Zero-based page counter; requests send pageIndex + 1, so 0 asks the server for page 1.
     */
    int pageIndex = 0;

    View emptyView;

    ReplyAdapter2 adapter;
    private void initViews() {
        errorView = findViewById(R.id.img_error_again);
        errorView.setOnClickListener(new CampusActionClickListener(this));
        View backImg = findViewById(R.id.title_back_img);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new CampusBackClickListener(this));
        titleText = findViewById(R.id.title_text);
        titleText.setOnClickListener(new CampusScrollTopClickListener(this));
        titleImg = findViewById(R.id.title_img);
        titleImg2 = findViewById(R.id.title_img2);
        titleImg.setOnClickListener(new CampusShowClickListener(this));
        titleImg2.setOnClickListener(new CampusShowPushListener(this));
        appBaseView = findViewById(R.id.app_base_br);
        titleSkinView = findViewById(R.id.title_skin_br);
        emptyView = findViewById(R.id.empty_view);
        showList = findViewById(R.id.show_list);
        showList.setPullLoadEnable(false);
        showList.setPullRefreshEnable(true);
        showList.setXListViewListener(new CampusShowRefreshListener(this));
        List<ReplyData> replies = new ArrayList<>();
        adapter = new ReplyAdapter2(replies, getActivity(), this);
        adapter.setScrollListener(this);
        showList.setAdapter(adapter);
        showList.setOnItemClickListener(new CampusShowItemClickListener(this));
        showList.setOnItemLongClickListener(new ReplyLongClickListener(this));
        com.nostra13.universalimageloader.core.listener.PauseOnScrollListener pauseOnScrollListener =
                new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, false);
        showList.setOnScrollListener(pauseOnScrollListener);
        glanceView = getActivity().findViewById(R.id.img_glance_view);
        photoPager = getActivity().findViewById(R.id.view_pager);
        numText = getActivity().findViewById(R.id.num_txt);
        saveView = getActivity().findViewById(R.id.bid_img_save);
        clearState();
    }

    final void loadReplies() {
        // The callback is expected to advance pageIndex; this method only issues the request.
        ApiRequests2.requestShowList(getActivity(), listType, pageIndex + 1,
                new CampusShowCallback(this));
    }

    private void clearState() {

    }

    // A reply of type -1 is the unread-message banner at the top of the list.
    public void refreshNewMessages() {
        MessageRecord record = null;
        try {
            MeetRecordDb db = MeetRecordDb.getInstance(getActivity());
            String myId = UserInfoUtil.getJid(getActivity());
            record = db.getRecord(myId, String.valueOf(402));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With nothing unread, any existing banner is removed so a stale count never stays on top.
        if (record == null || record.getUnread() == 0) {
            if (adapter != null && adapter.getReplies().size() > 0) {
                if (adapter.getReplies().get(0).getReplyType() == -1) {
                    adapter.getReplies().remove(0);
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        ReplyData main = new ReplyData();
        main.setReplyType(-1);
        // The title reads, for example, "3条新消息" when the unread count is 3.
        main.setReplyTitle(record.getUnread() + "条新消息");
        List<ImMessage> messages = TalkRecordDao.getInstance(getActivity())
                .listTaskMessagesPaged(UserInfoUtil.getJid(getActivity()),
                        0L, 1, 402);
        // The newest message sender's photo is stored in the reply content field for the banner to
        // show.
        if (messages != null && messages.size() != 0) {
            if (messages.get(0).bodyBean != null && messages.get(0).bodyBean.user != null) {
                main.setReplyContent(messages.get(0).bodyBean.user.photo);
            }
        }
        // The banner is only inserted into a non-empty list, so it never appears before the first
        // page loads.
        if (adapter == null || adapter.getReplies().size() <= 0) {
            return;
        }
        // An older banner is replaced rather than stacked, keeping at most one type -1 row at
        // index 0.
        if (adapter.getReplies().get(0).getReplyType() == -1) {
            adapter.getReplies().remove(0);
        }
        adapter.getReplies().add(0, main);
        adapter.notifyDataSetChanged();
    }

    public void reloadReplies() {
        // Shows the loader, then restarts from the first page.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        pageIndex = 0;
        loadReplies();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_show_fragment_to_activity);
        initViews();
        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadReplies();
        FaceHelper.setupFacePanel(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the image viewer, then the face panel, and only then finishes; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (glanceView.getVisibility() == View.VISIBLE) {
                glanceView.setVisibility(View.GONE);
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared before reloading so one external request triggers exactly one
        // refresh.
        if (needRefresh) {
            needRefresh = false;
            LoadingProgressHelper.startLoadingActivity(getActivity());
            pageIndex = 0;
            loadReplies();
        }
        // Runs on every resume so the unread banner follows the current database count.
        refreshNewMessages();
    }

    PopupWindow popupWindow;
    private void showPrisePopup(ReplyData data) {
        View pView = LayoutInflater.from(getActivity())
                .inflate(R.layout.v2_show_popup_deal, null);
        View priseView = pView.findViewById(R.id.prise_view);
        View replyView = pView.findViewById(R.id.reply_view);
        TextView priseTxt = pView.findViewById(R.id.txt_prise);
        ImageView priseImg = pView.findViewById(R.id.img_prise);

        // An already praised item (isPrised 1) gets a cancel action; otherwise a praise action.
        if (data.getIsPrised() == 1) {
            priseTxt.setText(getResources().getString(R.string.cancel_text));
            priseImg.setImageResource(R.drawable.v2_img_show_prise_hl);
            priseView.setOnClickListener(new CampusUnpraiseClickListener(this, data));
        } else {
            priseTxt.setText(getResources().getString(R.string.tag_prise));
            priseImg.setImageResource(R.drawable.v2_img_show_prise);
            priseView.setOnClickListener(new CampusPraiseClickListener(this, data));
        }

        replyView.setOnClickListener(new CampusReplyClickListener(this, data));
        popupWindow = new PopupWindow(pView,
                DensityUtil2.dpToPx(getActivity(), 140.0F),
                DensityUtil2.dpToPx(getActivity(), 35.0F));
        // A background drawable is set so the popup behaves correctly with touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showDealPopup(View view, ReplyData replyData) {
        // Any popup still showing is dismissed first, because popupWindow is replaced by a new
        // one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        showPrisePopup(replyData);
        int[] screenLoc = new int[2];
        view.getLocationOnScreen(screenLoc);
        // The 140dp-wide popup is placed 130dp left of and 5dp above the anchor, so it mostly sits
        // beside the view.
        popupWindow.showAtLocation(
                view, Gravity.NO_GRAVITY,
                screenLoc[0] - DensityUtil2.dpToPx(getActivity(), 130.0F),
                screenLoc[1] - DensityUtil2.dpToPx(getActivity(), 5.0F));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }

    @Override
    public void onUserClick(String jid) {
        Intent intent = new Intent(getActivity(), PersonalShowActivity.class);
        intent.putExtra("aimJid", jid);
        startActivity(intent);
    }

    @Override
    public void scrollBy(int distance) {
        // Short distances use a near-instant scroll with a small correction; only distances of
        // 1500 or more animate over 1000 ms.
        int absDist = Math.abs(distance);
        if (absDist < 500) {
            showList.smoothScrollBy(distance - 7, 1);
        } else if (absDist < 1000) {
            showList.smoothScrollBy(distance - 3, 1);
        } else if (absDist < 1500) {
            showList.smoothScrollBy(distance + 3, 50);
        } else {
            showList.smoothScrollBy(distance, 1000);
        }
    }

    /**
     * Sends the action the reply menus confirm for one show or secondary reply (the same request
     * CampusShowPagerFragment.reportReply sends); CampusReportReplyCallback handles the answer.
     */
    static void reportReply(CampusShowActivity activity, int targetId, int type, int action) {
        HttpRequests.complainById(activity, targetId, type, action,
                new CampusReportReplyCallback(activity));
    }

    @Override
    public void onImageClick(View view, List<ResourcesData> images, int position) {
        // Without a source view there are no loaded drawables to reuse, so plain loading is used.
        if (view == null) {
            showImages(images, position);
        } else {
            glanceView.setVisibility(View.VISIBLE);
            if (images.size() == 1) {
                // The page counter is hidden when only one image is shown.
                numText.setVisibility(View.GONE);
            } else {
                numText.setVisibility(View.VISIBLE);
            }
            List<Drawable> drawables =
                    ImageLoaderHelper.collectDrawables(view, R.id.img_view);
            List<PhotoPagerAdapter.PhotoItem> items = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                String url = null;
                // Drawables already loaded in the row serve as placeholders; images beyond them
                // use the loading icon.
                if (drawables != null && i < drawables.size()) {
                    url = TaskLauncher2.addThumbSuffix(images.get(i).getResourceUrl());
                    items.add(new PhotoPagerAdapter.PhotoItem(url,
                            drawables.get(i)));
                } else {
                    items.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(images.get(i).getResourceUrl()),
                            getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                }

            }
            photoPager.setAdapter(new PhotoPagerAdapter(items, this));
            photoPager.setOnPageChangeListener(new CampusShowPageChangeListener(this, items));
            // The counter is one-based, for example "2/5" when opening position 1 of five images.
            numText.setText((position + 1) + "/" + items.size());
            photoPager.setCurrentItem(position);
        }
    }

    public void showReplyInput(ReplyData data) {
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), getResources().getString(R.string.hint_reply));
        FaceHelper.bindSendButton(getActivity(), new CampusReplyInputCallback(this, data));
    }

    @Override
    public void onItemLongClick(int position) {
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new CampusPhotoClickListener(this, position));
        // The save button is hidden again by the runnable after one second.
        new Handler().postDelayed(new CampusHideLoadingRunnable(this), 1000L);
    }

    @Override
    public void showImages(List<ResourcesData> images, int position) {
        glanceView.setVisibility(View.VISIBLE);
        if (images.size() == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }
        List<PhotoPagerAdapter.PhotoItem> items = new ArrayList<>();
        for (ResourcesData r : images) {
            items.add(new PhotoPagerAdapter.PhotoItem(
                    TaskLauncher2.addThumbSuffix(r.getResourceUrl())));
        }
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(items, this);
        photoPager.setAdapter(adapter);
        photoPager.setOnPageChangeListener(new CampusShowPageSelectListener(this, items));
        numText.setText((position + 1) + "/" + items.size());
        photoPager.setCurrentItem(position);
    }

    @Override
    public void onReplyClick(final ReplyData data) {
        // The negative button carries the delete action and the positive button the cancel action,
        // matching the yes and no labels.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y, new CampusConfirmDeleteReplyListener(this, data))
                .setPositiveButton(R.string.dialog_choice_n, new CampusCancelDeleteReplyListener(this))
                .create().show();
    }

    @Override
    public void onReplyAction(View view, ReplyData data) {
        showDealPopup(view, data);
    }

    @Override
    public void onSecondaryReplyClick(ReplyData replyData, SecondaryReplyData secondaryReplyData, int position) {
        String myId = UserInfoUtil.getJid(getActivity());
        // Replying to your own secondary reply is ignored.
        if (secondaryReplyData.getUserInfo().getUserId().equals(myId)) {
            return;
        }
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), "回复" +
                secondaryReplyData.getUserInfo().getUserName() + ":");
        FaceHelper.bindSendButton(getActivity(), new CampusSecondaryReplyInputCallback(this,
                secondaryReplyData, replyData));
    }

    @Override
    public void onSecondaryReplyLongClick(final ReplyData replyData, final SecondaryReplyData secondaryReplyData) {
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(getActivity())
                .setPositiveButton(R.string.dialog_copy, new CopySecondaryReplyListener(this, secondaryReplyData));
        String myId = UserInfoUtil.getJid(getActivity());
        // Your own secondary reply offers delete; someone else's offers the dialog_110 action
        // instead.
        if (secondaryReplyData.getUserInfo().getUserId().equals(myId)) {
            builder.setNeutralButton(R.string.dialog_delete, new DeleteSecondaryReplyListener(this,
                    secondaryReplyData, replyData));
        } else {
            builder.setNeutralButton(R.string.dialog_110, new CampusReportSecondaryReplyListener(this, secondaryReplyData));
        }
        builder.create().show();
    }

    public void sendPraise(ReplyData replyData, boolean taskOrNot) {
        ReplyLauncher.sendPraise(getActivity(), replyData.getReplyId(), taskOrNot);
    }

    @Override
    public void onItemClick(int position) {
        glanceView.setVisibility(View.GONE);
    }
}
