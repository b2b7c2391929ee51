/*
 * Shows one paged list of posts whose kind is set by pageType and sent to
 * ApiRequests2.requestShowList, with pageIndex choosing the page and LoadRepliesCallback handling
 * the answer. The host fragment drives it through needRefresh, refresh, refreshNewMessages and
 * hideAddClassView, and each full reload resets pageIndex and shows the loading view on
 * contentView first. Row 0 may hold a synthetic banner of reply type -1 counting unread notices,
 * kept in step with MeetRecordDb by refreshNewMessages. Images open in a viewer whose pager,
 * counter and save button live in the shared StudentGroupActivity.friendsView, and post actions go
 * through a popup, dialogs and the FaceHelper input panel.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.fenvolio.im.frame.main.StudentGroupActivity;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class CampusShowPagerFragment extends Fragment implements ReplyAdapter2.ReplyActionListener,
        PhotoPagerAdapter.PageActionListener, ReplyAdapter2.ScrollOffsetListener {

    ReplyAdapter2 replyAdapter;
    XListView listView;
    View contentView;

    private static final int REQUEST_REPLY = 1;

    private static final int START_EDIT = 1;
    private static final int START_REPLY = 2;

    // 页面类型：1 广场，2 班级圈，3 关注
    public int pageType = 1;

    /**
     * Zero-based page counter; loadData requests pageIndex + 1, so every reset to 0 asks for page
     * 1.
     */
    int pageIndex = 0;

    View addClassView;
    View emptyView;
    View errorView;

    /**
     * Viewer container taken from StudentGroupActivity.friendsView, so every page of this fragment
     * shows images in the same view.
     */
    View headerView;

    ImageView brIcon;

    /**
     * Set by CampusShowFragment and by its adapter on restore; checked and cleared in onResume so
     * one request causes one reload.
     */
    public boolean needRefresh;

    ViewPager viewPager;
    TextView numText;
    View saveButton;

    private ChoiceDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here too, so a recreated view starts again from the first page.
        pageIndex = 0;
        return inflater.inflate(R.layout.v21_show_fragment_pager, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before loading so a later resume does not reload again; the unread
        // banner is refreshed on every resume either way.
        if (needRefresh) {
            needRefresh = false;
            LoadingProgressHelper.startLoading(
                    contentView, getActivity());
            pageIndex = 0;
            loadData();
        }
        refreshNewMessages();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView is stored before the first load because refresh and hideAddClassView pass it
        // to LoadingProgressHelper.
        contentView = view;
        bindViews(view);
        LoadingProgressHelper.startLoading(view, getActivity());
        FaceHelper.setupFacePanel(getActivity());
        loadData();
    }

    /**
     * Syncs the banner at row 0 with the unread count of the record stored for the user's jid
     * under 402. A lookup failure is printed and handled like no record. With nothing unread any
     * existing banner is removed; otherwise a new banner titled with the count, for example
     * "3条新消息", replaces the old one or is put before the first row.
     */
    public void refreshNewMessages() {
        MessageRecord record = null;
        try {
            record = MeetRecordDb.getInstance(getActivity()).getRecord(
                    UserInfoUtil.getJid(getActivity()),
                    String.valueOf(402));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (record == null || record.getUnread() == 0) {
            if (replyAdapter != null && replyAdapter.getReplies().size() > 0) {
                ReplyData firstReply = replyAdapter.getReplies().get(0);
                if (firstReply.getReplyType() == -1) {
                    replyAdapter.getReplies().remove(0);
                    replyAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ReplyData newReply = new ReplyData();
            newReply.setReplyType(-1);
            newReply.setReplyTitle(record.getUnread() + "条新消息");
            List<ImMessage> messages = TalkRecordDao.getInstance(getActivity())
                    .listTaskMessagesPaged(UserInfoUtil.getJid(getActivity()), 0L,
                            1, 402);
            // The banner content is the photo of the first returned message's user when that
            // message and its user data exist; otherwise it stays unset.
            if (messages != null && messages.size() != 0) {
                if (messages.get(0).bodyBean != null
                        && messages.get(0).bodyBean.user != null) {
                    newReply.setReplyContent(messages.get(0).bodyBean.user.photo);
                }
            }
            // The banner is added only when the list already has rows, so an empty list shows none
            // until a later call after data arrives.
            if (replyAdapter != null && replyAdapter.getReplies().size() > 0) {
                if (replyAdapter.getReplies().get(0).getReplyType() == -1) {
                    //有消息通知，先删掉
                    replyAdapter.getReplies().remove(0);
                    replyAdapter.getReplies().add(0, newReply);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    //没有消息通知，加入
                    replyAdapter.getReplies().add(0, newReply);
                    replyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Full reload from page 1; needs the view created, since contentView carries the loading
     * indicator.
     */
    public void refresh() {
        LoadingProgressHelper.startLoading(contentView,
                getActivity());
        pageIndex = 0;
        loadData();
    }

    public void scrollToTop() {
        listView.setSelection(0);
    }

    public void hideAddClassView() {
        // Hiding the prompt is followed by a reload from the first page.
        addClassView.setVisibility(View.GONE);
        LoadingProgressHelper.startLoading(contentView,
                getActivity());
        pageIndex = 0;
        loadData();
    }

    PopupWindow popup;

    public void showPopupAt(View parent, ReplyData data) {
        // Any open popup is closed first, then showReplyPopup builds a new one into the popup
        // field, so popup is set for the calls below.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        showReplyPopup(data);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Placed 130dp left of and 5dp above the anchor's on-screen position; with no gravity
        // these are absolute screen coordinates.
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0]
                        - DensityUtil2.dpToPx(getActivity(), 130.0F),
                location[1] - DensityUtil2.dpToPx(getActivity(), 5.0F));
        // Focus and touch settings change after showing, and update() applies them to the open
        // window.
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.update();
    }

    final void loadData() {
        // The page number sent is one-based; pageType selects square, class or follow data.
        ApiRequests2.requestShowList(getActivity(), pageType, pageIndex + 1,
                new LoadRepliesCallback(this));
    }

    @Override
    public void onUserClick(String userId) {
        Intent intent = new Intent(getActivity(),
                PersonalShowActivity.class);
        intent.putExtra("aimJid", userId);
        startActivity(intent);
    }

    /**
     * Scrolls the list by a corrected distance chosen by its size: under 500px subtract 7, under
     * 1000 subtract 3, under 1500 add 3 over 50 ms, otherwise the exact distance over 1000 ms.
     * Example: dy -600 has magnitude 600, so the list scrolls -603 in 1 ms.
     */
    @Override
    public void scrollBy(int dy) {
        int dy2 = Math.abs(dy);
        if (dy2 < 500) {
            listView.smoothScrollBy(dy - 7, 1);
        } else if (dy2 < 1000) {
            listView.smoothScrollBy(dy - 3, 1);
        } else if (dy2 < 1500) {
            listView.smoothScrollBy(dy + 3, 50);
        } else {
            listView.smoothScrollBy(dy, 1000);
        }
    }

    private void bindViews(View view) {
        errorView = view.findViewById(R.id.img_error_again);
        errorView.setOnClickListener(new ReloadClickListener(this));

        view.findViewById(R.id.btn_add_class).setOnClickListener(
                new OpenAddClassClickListener(this));
        addClassView = view.findViewById(R.id.view_add_class);

        brIcon = (ImageView) view.findViewById(R.id.app_base_br);

        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setOnClickListener(new EmptyReloadClickListener(this));

        listView = (XListView) view.findViewById(R.id.show_list);
        // Only pull-to-refresh is on; load-more stays disabled.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new PagerListListener(this));

        replyAdapter = new ReplyAdapter2(new ArrayList<ReplyData>(),
                getActivity(), this);
        replyAdapter.setScrollListener(this);
        listView.setAdapter(replyAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // Image loading pauses while the user drags the list but not during a fling.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,
                false));

        // The viewer views come from a static view of StudentGroupActivity, which must be set
        // before this binds; the pager, counter and save button are shared by every pager
        // fragment.
        headerView = StudentGroupActivity.friendsView;
        viewPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        numText = (TextView) headerView.findViewById(R.id.num_txt);
        saveButton = headerView.findViewById(R.id.bid_img_save);

    }

    /**
     * 展示图片集合
     *
     * @param data     待展示的图片集合
     * @param position 对应点击的图片所在列表的位置
     */
    @Override
    public void showImages(List<ResourcesData> data, int position) {
        // Builds items from thumbnail URLs without placeholders; the counter is one-based, so
        // position 0 of three images reads "1/3".
        List<PhotoPagerAdapter.PhotoItem> list = new ArrayList<PhotoPagerAdapter.PhotoItem>();
        for (ResourcesData resourcesData : data) {
            list.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2
                    .addThumbSuffix(resourcesData.getResourceUrl())));
        }
        viewPager.setAdapter(new PhotoPagerAdapter(list, this));
        viewPager.setOnPageChangeListener(new CampusShowPagerPageListener(this, list));
        numText.setText((position + 1) + "/" + list.size());
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onReplyAction(View parent, ReplyData data) {
        showPopupAt(parent, data);
    }

    @Override
    public void onSecondaryReplyClick(ReplyData data,
                                 SecondaryReplyData secondaryReplyData, int position) {
        // Replies written by the current user are ignored here, so no reply panel opens for them.
        if (secondaryReplyData.getUserInfo().getUserId()
                .equals(UserInfoUtil.getJid(getActivity()))) {
            return;
        }

        // Opens the input panel with a hint naming the person replied to and binds its send button
        // to this secondary reply and its post.
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), "回复"
                + secondaryReplyData.getUserInfo().getUserName() + ":");

        FaceHelper.bindSendButton(getActivity(), new PagerReplySubmitListener(
                this, secondaryReplyData, data));
    }

    @Override
    public void onSecondaryReplyLongClick(ReplyData data,
                                  SecondaryReplyData secondaryReplyData) {
        ChoiceDialog.ActionDialogBuilder actionDialog = new ChoiceDialog.ActionDialogBuilder(
                getActivity())
                .setPositiveButton(R.string.dialog_copy,
                        new PagerCopyClickListener(this, secondaryReplyData));
        // Copy is always offered; the neutral button deletes when the reply is the user's own and
        // reports it otherwise.
        if (secondaryReplyData.getUserInfo().getUserId()
                .equals(UserInfoUtil.getJid(getActivity()))) {
            actionDialog.setNeutralButton(R.string.dialog_delete,
                    new ReplyDeleteConfirmListener(this, secondaryReplyData));
        } else {
            actionDialog.setNeutralButton(R.string.dialog_110,
                    new ReportListener(this, secondaryReplyData));
        }
        actionDialog.create().show();
    }

    @Override
    public void onImageClick(View anchorView, List<ResourcesData> data, int position) {
        headerView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        // The counter is shown only when there is more than one image.
        if (data.size() == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }

        if (anchorView == null) {
            showImages(data, position);
        } else {
            // Drawables already shown in the anchor's img_view children serve as placeholders in
            // the same order; when fewer are found than images, the rest use the loading icon.
            // Example: three images and two drawables give the third item the loading icon.
            List<Drawable> drawableList = ImageLoaderHelper.collectDrawables(anchorView, R.id.img_view);
            List<PhotoPagerAdapter.PhotoItem> list = new ArrayList<PhotoPagerAdapter.PhotoItem>();

            for (int i = 0; i < data.size(); i++) {
                if (drawableList != null && i < drawableList.size()) {
                    list.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2
                            .addThumbSuffix(data.get(i).getResourceUrl()),
                            drawableList.get(i)));
                } else {
                    list.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2
                            .addThumbSuffix(data.get(i).getResourceUrl()),
                            getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                }
            }

            viewPager.setAdapter(new PhotoPagerAdapter(list, this));
            // This path uses PageIndicatorListener, while showImages uses
            // CampusShowPagerPageListener.
            viewPager.setOnPageChangeListener(new PageIndicatorListener(this, list));
            numText.setText((position + 1) + "/" + list.size());
            viewPager.setCurrentItem(position);
        }
    }

    final void reportReply(int replyId, int i, final int pos) {
        // Passes replyId, i and pos unchanged to the complaint request, and
        // PagerReportReplyCallback handles the reply.
        HttpRequests.complainById(getActivity(), replyId, i, pos, new PagerReportReplyCallback(this));
    }

    private void showReplyPopup(ReplyData data) {
        // This local contentView is the popup layout and shadows the field, which still holds the
        // page root.
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.v2_show_popup_deal, null);
        View replyIn = contentView.findViewById(R.id.prise_view);
        View replyOut = contentView.findViewById(R.id.reply_view);

        //必要控件
        TextView priseTxt = (TextView) contentView.findViewById(R.id.txt_prise);
        ImageView priseImg = (ImageView) contentView.findViewById(R.id.img_prise);

        // 判断是不是已经赞过了
        if (data.getIsPrised() == 1) {
            priseTxt.setText(getResources().getString(R.string.cancel_text));
            priseImg.setImageResource(R.drawable.v2_img_show_prise_hl);
            replyIn.setOnClickListener(new CancelPriseClickListener(this, data));
        } else {
            priseTxt.setText(getResources().getString(R.string.tag_prise));
            priseImg.setImageResource(R.drawable.v2_img_show_prise);
            replyIn.setOnClickListener(new PriseClickListener(this, data));
        }
        replyOut.setOnClickListener(new ReplyDeleteClickListener(this, data));
        popup = new PopupWindow(contentView,
                DensityUtil2.dpToPx(getActivity(), 140.0F),
                DensityUtil2.dpToPx(getActivity(), 35.0F));
        popup.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    /**
     * Opens the input panel with the generic reply hint and binds send to ReplyInputCallback for
     * the given post.
     */
    public void showReplyDialog(ReplyData data) {
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), getResources().getString(R.string.hint_reply));

        FaceHelper.bindSendButton(getActivity(),
                new ReplyInputCallback(this, data));

    }

    @Override
    public void onItemLongClick(int position) {
        // Shows the save button for the long-pressed image and posts HideCampusViewRunnable to run
        // after 1000 ms on the calling thread's looper.
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new PhotoClickListener(this, position));
        new Handler().postDelayed(new HideCampusViewRunnable(this), 1000L);
    }

    @Override
    public void onReplyClick(ReplyData data) {
        // The negative button carries the yes label and deletes; the positive button carries the
        // no label and cancels.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y,
                        new PagerDeleteClickListener(this, data))
                .setPositiveButton(R.string.dialog_choice_n,
                        new PagerCancelListener(this)).create().show();
    }

    void setPraised(ReplyData data, boolean flag) {
        // Sends flag for the reply's id through ShowReplyRequests.update.
        ShowReplyRequests.update(getActivity(), data.getReplyId(), flag);
    }

    @Override
    public void onItemClick(int position) {
        // Closing the viewer drops the pager adapter before hiding the shared header and pager.
        viewPager.setAdapter(null);
        headerView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

}
