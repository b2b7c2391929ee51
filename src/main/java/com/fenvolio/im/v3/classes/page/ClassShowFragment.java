/*
 * Shows a pull-to-refresh list of class posts and their replies, and turns the adapter's callbacks
 * into network actions. Views are wired in initViews, and the first page is fetched only when the
 * adapter holds no replies, so an adapter kept across view recreation is reused as it is. Praise
 * taps send the request and update the ReplyData and the list at once, without waiting for a
 * response. Comment and secondary-reply sends show a loading overlay and pass the result to their
 * own callbacks. A small praise/reply popup is built anew each time a reply row is tapped.
 */
package com.fenvolio.im.v3.classes.page;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;
import com.fenvolio.im.v3.classes.ClassMainActivity;
import com.fenvolio.im.v3.classes.adapter.ReplyAdapter2;
import com.fenvolio.im.v3.classes.popup.PhotoViewerPopup;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ClassShowFragment extends BaseFragment implements
        ReplyAdapter2.ReplyActionListener,
        ReplyAdapter2.ScrollListener {
    ViewGroup pageContainer;
    /**
     * Category sent with every list request; the constructor sets it to SECONDARY_TYPE (2).
     */
    public int showType;
    View rootView;
    XListView listView;
    ReplyAdapter2 adapter;
    private static final int COMMENT_TYPE = 1;
    private static final int PRISE_TYPE = 1;
    private static final int SECONDARY_TYPE = 2;
    /**
     * Count of pages already loaded; initData requests pageIndex + 1, so 0 fetches page 1.
     */
    int pageIndex;
    ImageView baseImage;
    View addClassView;
    /**
     * Most recent praise/reply popup; showPopupAt dismisses it before building a new one.
     */
    PopupWindow popupWindow;

    @Override
    public void scrollBy(int value) {
        // Picks duration and distance by size: under 500 px it moves value - 7 in 1 ms, under 1000
        // value - 3 in 1 ms, under 1500 value + 3 over 50 ms, and anything larger the full value
        // over 1000 ms. For example, value 800 scrolls 797 px almost at once.
        if (Math.abs(value) < 500) {
            listView.smoothScrollBy(value - 7, 1);
        } else if (Math.abs(value) < 1000) {
            listView.smoothScrollBy(value - 3, 1);
        } else if (Math.abs(value) < 1500) {
            listView.smoothScrollBy(value + 3, 50);
        } else {
            listView.smoothScrollBy(value, 1000);
        }
    }

    @Override
    protected void initData() {
        // Requests the page after pageIndex for the current showType; ClassShowReplyListCallback
        // receives the result along with this fragment.
        ApiRequests2.requestShowList(getActivity(), showType, pageIndex + 1,
                new ClassShowReplyListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is only inflated here; the rootView field and every listener are set in
        // onViewCreated.
        View rootView = inflater.inflate(R.layout.v3_show_fragment_pager, container, false);
        return rootView;
    }

    public ClassShowFragment() {
        this.showType = SECONDARY_TYPE;
        this.pageIndex = 0;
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
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        initViews(rootView);
        // Prepares the activity's face panel for this view before showReplyInput can open it.
        FaceHelper.setupFacePanel(this.getActivity());
        // A reused adapter that still has replies keeps them, so no overlay or request is made;
        // otherwise paging restarts from the first page.
        if (this.adapter.getReplies() == null || this.adapter.getReplies().size() == 0) {
            pageIndex = 0;
            LoadingProgressHelper.startLoading(rootView, getActivity());
            initData();
        }
    }

    @Override
    public ViewGroup getPageContainer() {
        return this.pageContainer;
    }

    public void scrollToTop() {
        this.listView.setSelection(0);
    }

    /**
     * Reports a reply through complainById, passing both type values unchanged;
     * ReportReplyCallback handles the answer.
     */
    final void reportReply(final int replyId, int showType, int replyType) {
        HttpRequests.complainById(getActivity(), replyId, showType, replyType, new ReportReplyCallback(this));
    }

    private void showPraiseMenu(final ReplyData reply) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.v2_show_popup_deal, null);
        View praiseView = contentView.findViewById(R.id.prise_view);
        View replyView = contentView.findViewById(R.id.reply_view);
        TextView tvPriseTxt = (TextView) contentView.findViewById(R.id.txt_prise);
        ImageView imgPriseIcon = (ImageView) contentView.findViewById(R.id.img_prise);

        // A reply the user has already praised gets the cancel label, the highlighted icon and a
        // cancel listener; any other reply gets the plain praise version.
        if (reply.getIsPrised() == 1) {
            tvPriseTxt.setText(getResources().getString(R.string.cancel_text));
            imgPriseIcon.setImageResource(R.drawable.v2_img_show_prise_hl);
            praiseView.setOnClickListener(new CancelPriseClickListener(this, reply));
        } else {
            tvPriseTxt.setText(getResources().getString(R.string.tag_prise));
            imgPriseIcon.setImageResource(R.drawable.v2_img_show_prise);
            praiseView.setOnClickListener(new PriseClickListener(this, reply));
        }
        replyView.setOnClickListener(new ReplyActionClickListener(this, reply));

        //创建PopupWindow
        popupWindow = new PopupWindow(contentView, DensityUtil2.dpToPx(getActivity(), 140.0F), // 宽度
                DensityUtil2.dpToPx(getActivity(), 35.0F)); // 高度
        // The popup has a fixed size of 140 by 35 dp and a fully transparent background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initViews(View view) {
        view.findViewById(R.id.btn_add_class).setOnClickListener(new AddClassClickListener2(this));
        addClassView = view.findViewById(R.id.view_add_class);
        baseImage = (ImageView) view.findViewById(R.id.app_base_br);

        view.findViewById(R.id.titleView).setOnClickListener(new ClassShowClickListener(this));
        View sendNewButton = view.findViewById(R.id.createBtn);
        sendNewButton.setVisibility(View.VISIBLE);
        sendNewButton.setOnClickListener(new OpenPushShowClickListener(this));

        this.pageContainer = (ViewGroup) view.findViewById(R.id.page_container);
        this.listView = (XListView) view.findViewById(R.id.show_list);
        // Only pull-to-refresh is enabled, so pulling up never loads further pages.
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(true);
        this.listView.setXListViewListener(new ClassShowRefreshListener(this));
        // The adapter outlives view recreation and is created only once, but the scroll listener
        // and the adapter are bound again to each new list view.
        if (this.adapter == null) {
            this.adapter = new ReplyAdapter2(new ArrayList<>(), this.getActivity(), this);
        }
        this.adapter.setScrollListener(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ClassShowItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ClassShowReplyLongClickListener(this));
        // Image loading pauses while the list is dragged but not while it flings.
        this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
    }

    public void showReplyInput(ReplyData reply) {
        FaceHelper.showFacePanel(this.getActivity());
        FaceHelper.setHint2(this.getActivity(), this.getResources().getString(R.string.hint_reply));
        // Each call binds the send button again, so text goes through PostReplyCallback for the
        // reply passed in most recently.
        FaceHelper.bindSendButton(this.getActivity(), new PostReplyCallback(this, reply));
    }

    @Override
    public void onImageClick(View view, List<ResourcesData> imgUrls, int position) {
        new PhotoViewerPopup(this.getActivity(), view, imgUrls, position).show(this.getActivity());
    }

    @Override
    public void onImagePreview(List<ResourcesData> imgUrls, int position) {
    }

    public void showPopupAt(View view, ReplyData data) {
        // The old popup is dismissed before showPraiseMenu replaces the field, so it is not left
        // on screen with no reference to it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        showPraiseMenu(data);
        int[] location = new int[2];
        // 获取view在屏幕中的坐标
        view.getLocationOnScreen(location);

        // Places the popup's top-left corner 130 dp left of and 5 dp above the tapped view's
        // screen position. For example, a view at x = 600 px on a 3x-density screen puts it at x =
        // 600 - 390 = 210 px.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] - DensityUtil2.dpToPx(this.getActivity(), 130.0F), location[1] - DensityUtil2.dpToPx(this.getActivity(), 5.0F));
        // These settings are changed after the popup is shown, so update() is needed for them to
        // take effect.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }

    @Override
    public void onUserClick(String jid) {
        // Profile navigation works only inside ClassMainActivity; in any other host the tap does
        // nothing.
        if (this.getActivity() instanceof ClassMainActivity) {
            ClassMainActivity activity = (ClassMainActivity) this.getActivity();
            Fragment newFragment = new PersonShowFragment();
            Bundle bundle = new Bundle();
            // The tapped user's jid goes under "aimJid", and "isItem" is set to true.
            bundle.putString("aimJid", jid);
            bundle.putBoolean("isItem", true);
            newFragment.setArguments(bundle);
            activity.pushFragment(newFragment);
        }
    }

    @Override
    public void onPraiseClick(ReplyData reply) {
        // Both branches send the request and then change the flag, count and praise list right
        // away, without waiting for a response.
        if (reply.getIsPrised() == 1) {
            praiseReply(reply, false);
            reply.setIsPrised(0);
            reply.setPriseNum(reply.getPriseNum() - 1);
            if (reply.getPriseUserList() != null) {
                String myUserId = UserInfoUtil.getJid(this.getActivity());
                // Only the first entry with the user's own jid is removed, and the loop stops
                // right after removing it, so iteration never continues over the changed list.
                for (ReplyData.PriseUserData priseUser : reply.getPriseUserList()) {
                    if (priseUser.getPriseUserJid().equals(myUserId)) {
                        reply.getPriseUserList().remove(priseUser);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            praiseReply(reply, true);
            reply.setIsPrised(1);
            reply.setPriseNum(reply.getPriseNum() + 1);
            // A reply with no praise list gets an empty one, so the new entry can be appended.
            if (reply.getPriseUserList() == null) {
                reply.setPriseUserList(new ArrayList<>());
            }
            // The name falls back to "我" when no user_name is stored.
            ReplyData.PriseUserData priseUser = new ReplyData.PriseUserData();
            priseUser.setPriseUserJid(UserInfoUtil.getJid(this.getActivity()));
            priseUser.setPriseUserName(PreferenceUtils.getString2(this.getActivity(), "user_name", "我"));
            reply.getPriseUserList().add(priseUser);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyDeleteClick(final ReplyData superReply) {
        // The confirming listener sits in the negative-button slot with the yes label, and the
        // cancel listener in the positive slot with the no label.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this.getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y, new DeleteReplyDialogListener(this, superReply))
                .setPositiveButton(R.string.dialog_choice_n, new DialogCancelClickListener(this));
        builder.create().show();
    }

    @Override
    public void onReplyItemClick(View v, ReplyData reply) {
        showPopupAt(v, reply);
    }

    @Override
    public void onSecondaryReplyClick(final ReplyData superReply, SecondaryReplyData secondaryReplyData, String message) {
        if (secondaryReplyData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(this.getActivity()))) {
            return; //不能给自己回复
        }
        // Repeat sends within 5000 ms, as judged by ClickThrottle, are dropped so the same reply
        // is not posted twice.
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        LoadingProgressHelper.startLoading(rootView, this.getActivity());
        // The text is addressed to the tapped secondary reply's id with SECONDARY_TYPE, and
        // ClassSecondaryReplyCallback is given the parent reply.
        ReplyLauncher.sendSecondaryReplyText(this.getActivity(), secondaryReplyData.getReplyId(), SECONDARY_TYPE, message, new ClassSecondaryReplyCallback(this, superReply));
    }

    @Override
    public void onSecondaryReplyLongClick(final ReplyData superData, final SecondaryReplyData secondaryReplyData) {
        // Copy is always offered; the neutral button deletes the secondary reply if it is the
        // user's own, and offers the dialog_110 action for anyone else's.
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(this.getActivity())
                .setPositiveButton(R.string.dialog_copy, new CopySecondaryReplyDialogListener(this, secondaryReplyData));

        if (secondaryReplyData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(this.getActivity()))) {
            builder.setNeutralButton(R.string.dialog_delete, new DeleteSecondaryReplyDialogListener(this, secondaryReplyData, superData));
        } else {
            builder.setNeutralButton(R.string.dialog_110, new SecondaryReplyActionListener(this, secondaryReplyData));
        }
        builder.create().show();
    }

    @Override
    public void onReplyContentAction(final ReplyData data, String message) {
        // Both checks return without showing the loading overlay; a non-empty message goes out as
        // a COMMENT_TYPE reply to the post.
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        if (StringUtils.isEmpty((CharSequence) message)) {
            return;
        }
        LoadingProgressHelper.startLoading(rootView, this.getActivity());
        ReplyLauncher.sendSecondaryReplyText(this.getActivity(), data.getReplyId(), COMMENT_TYPE, message, new ClassCommentReplyCallback(this, data));
    }

    /**
     * Sends a praise when isPraise is true and cancels it otherwise; no callback is passed, so the
     * result is not observed here.
     */
    public void praiseReply(ReplyData reply, boolean isPraise) {
        ReplyLauncher.sendPraise(this.getActivity(), reply.getReplyId(), isPraise);
    }

}
