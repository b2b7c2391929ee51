/*
 * Lists one user's shows as replies in a ReplyAdapter2 and offers the same praise, reply, delete,
 * copy and report actions on each. The target user comes from the "aimJid" argument, falling back
 * to the current user, and the "isItem" argument decides whether the page shows a close button (as
 * when onUserClick pushes it) or a create button. onViewCreated resets pageIndex and calls
 * initData only while the adapter is empty; initData requests the page after pageIndex, pageSize
 * entries long. Row taps open a per-reply popup, and praise toggles change the ReplyData locally
 * before the adapter refreshes.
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
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.ChoiceDialog;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;
import com.fenvolio.im.v3.classes.ClassMainActivity;
import com.fenvolio.im.v3.classes.adapter.ReplyAdapter2;
import com.fenvolio.im.v3.classes.popup.PhotoViewerPopup;
import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the row action listener and the scroll listener of its own ReplyAdapter2, wired up
 * in initViews.
 */
public class PersonShowFragment extends BaseFragment implements ReplyAdapter2.ReplyActionListener, ReplyAdapter2.ScrollListener{
    /**
     * Pull-to-refresh list holding the shows; initViews assigns it and scrollBy and scrollToTop
     * drive it.
     */
    XListView listView;
    ViewGroup container;
    ImageView backgroundImage;
    /**
     * Latest popup from createPopup; showPopupAt dismisses it if showing before building the next
     * one.
     */
    PopupWindow popupWindow;
    /**
     * Kept so the reply-sending paths can show the loading indicator over the page.
     */
    View rootView;
    View addClassView;

    private static final int TYPE_ONE = 1;
    private static final int TYPE_THREE = 2;
    /**
     * Same value as TYPE_ONE, so both constants are 1.
     */
    private static final int TYPE_TWO = TYPE_ONE;

    /**
     * Survives view recreation; initViews only creates it when it is still null.
     */
    ReplyAdapter2 adapter;
    /**
     * Number of shows requested per page.
     */
    public int pageSize = 4;
    /**
     * Zero-based; initData requests page pageIndex + 1, so 0 asks for page 1.
     */
    int pageIndex =0;

    // Falls back to the current user when no target jid was passed
    private String getAimJid() {
        String aimJid = null;
        if (getArguments() != null) {
            aimJid = getArguments().getString("aimJid");
        }
        // A null or empty argument gives the current user's jid, so a page opened without
        // arguments lists the user's own shows.
        return StringUtils.isEmpty(aimJid) ? UserInfoUtil.getJid(getActivity()) : aimJid;
    }

    private boolean isItem() {
        // False without arguments, and also when "isItem" is absent, since Bundle.getBoolean
        // defaults to false.
        return getArguments() != null ? getArguments().getBoolean("isItem") : false;
    }

    @Override
    protected void initData() {
        // With pageIndex 0 and pageSize 4 this asks for page 1 with 4 entries;
        // MoreReplyLoadCallback handles the asynchronous response.
        ApiRequests2.getShowList(getActivity(),getAimJid(),pageSize,pageIndex+1,new MoreReplyLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.v3_show_fragment_pager,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews(view);
        FaceHelper.setupFacePanel(getActivity());
        // Only an empty adapter triggers a load; pageIndex is reset first so the request starts
        // from page 1 again.
        if (adapter.getReplies() == null || adapter.getReplies().size() == 0) {
            pageIndex = 0;
            LoadingProgressHelper.startLoading(view,getActivity());
            initData();
        }
    }

    @Override
    public ViewGroup getPageContainer(){
        return container;
    }

    public void scrollToTop(){
        // Jumps straight to the first row without animation.
        listView.setSelection(0);
    }

    private void initViews(final View view){
        view.findViewById(R.id.btn_add_class).setOnClickListener(new AddClassClickListener(this));

        view.findViewById(R.id.titleView).setOnClickListener(new PersonShowClickListener(this));
        TextView titleView = (TextView)view.findViewById(R.id.titleView);
        titleView.setText(getString(R.string.tag_selfshow));
        View closeView = view.findViewById(R.id.closeBtn);
        View pushView = view.findViewById(R.id.createBtn);
        pushView.setOnClickListener(new PersonShowPushListener(this));
        // A pushed copy gets a close button and no create button; otherwise the page shows the
        // create button and hides close.
        if (isItem()) {
            closeView.setVisibility(View.VISIBLE);
            pushView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.GONE);
            pushView.setVisibility(View.VISIBLE);
        }
        // The listener is attached even while the button is hidden, so changing visibility alone
        // makes it work.
        closeView.setOnClickListener(new PersonShowMainClickListener(this));
        addClassView = view.findViewById(R.id.view_add_class);
        backgroundImage = (ImageView)view.findViewById(R.id.app_base_br);
        container = (ViewGroup)view.findViewById(R.id.page_container);
        // Unlike OneShowFragment, the page container itself takes taps here.
        container.setOnClickListener(new PersonShowReloadClickListener(this));
        listView = (XListView)view.findViewById(R.id.show_list);
        // Load-more stays off; only pull-to-refresh is available.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new PersonShowRefreshListener(this));
        // Reusing the adapter keeps loaded shows when the view is rebuilt.
        if(adapter==null){
            adapter =  new ReplyAdapter2(new ArrayList<ReplyData>(),getActivity(),this);
        }

        // Rebound each time so scroll requests reach the current instance.
        adapter.setScrollListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PersonShowItemClickListener(this));
        listView.setOnItemLongClickListener(new ReplyLongClickListener(this));
        // Image loading pauses while the list is dragged but continues during a fling.
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, false));
    }

    /**
     * Creates a fresh popup per reply; isPrised 1 selects the cancel label, highlighted icon and
     * UnpriseClickListener, any other value the praise label and PersonPriseClickListener.
     */
    private void createPopup(ReplyData data){
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.v2_show_popup_deal, null);
        View praiseView = contentView.findViewById(R.id.prise_view);
        View replyView = contentView.findViewById(R.id.reply_view);
        TextView praiseText = (TextView)contentView.findViewById(R.id.txt_prise);
        ImageView praiseImage = (ImageView)contentView.findViewById(R.id.img_prise);
        if(data.getIsPrised()==1){
            praiseText.setText(getResources().getString(R.string.cancel_text));
            praiseImage.setImageResource(R.drawable.v2_img_show_prise_hl);
            praiseView.setOnClickListener(new UnpriseClickListener(this, data));
        } else {
            praiseText.setText(getResources().getString(R.string.tag_prise));
            praiseImage.setImageResource(R.drawable.v2_img_show_prise);
            praiseView.setOnClickListener(new PersonPriseClickListener(this, data));
        }
        replyView.setOnClickListener(new ReplyOptionItemClick(this, data));
        // 140 by 35 dp, converted to pixels for this display.
        popupWindow = new PopupWindow(contentView, DensityUtil2.dpToPx(getActivity(), 140.0F), DensityUtil2.dpToPx(getActivity(), 35.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


    public void showPopupAt(View view, final ReplyData data){
        // The previous popup is closed before the field is overwritten, so it cannot be left open.
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        createPopup(data);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen coordinates: 130 dp left and 5 dp above the anchor's top-left. At density 3 with
        // the anchor at (900, 600) px the popup opens at (510, 585) and, 420 px wide, ends at x
        // 930, 10 dp inside the anchor.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]-DensityUtil2.dpToPx(getActivity(), 130.0F), location[1]-DensityUtil2.dpToPx(getActivity(), 5.0F));
        // Set after the window is shown, which is why update() follows.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }
    /**
     * Rebinds the shared send button on every call, so PersonReplySendCallback always carries the
     * most recently chosen reply.
     */
    public void replyToShow(ReplyData replyData){
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(),getResources().getString(R.string.hint_reply));
        FaceHelper.bindSendButton(getActivity(),new PersonReplySendCallback(this,replyData));
    }
    @Override
    public void scrollBy(int value){
            // The adjustment applies to the signed value: 700 scrolls 697 px in 1 ms, -700 scrolls
            // -703, 1499 scrolls 1502 over 50 ms, and 1500 scrolls exactly 1500 over 1000 ms.
            int abs = Math.abs(value);
            if(abs<500){
                listView.smoothScrollBy(value-7,1);
            } else if(abs<1000){
                listView.smoothScrollBy(value-3,1);
            } else if(abs<1500){
                listView.smoothScrollBy(value+3,50);
            } else {
                listView.smoothScrollBy(value,1000);
            }
    }

    @Override
    public void onImageClick(View view, List<ResourcesData> resourcesDatas, int currentPosition) {
        // Opens the viewer over the tapped image at currentPosition in resourcesDatas.
        PhotoViewerPopup popup = new PhotoViewerPopup(getActivity(), view, resourcesDatas, currentPosition);
        popup.show(getActivity());
    }

    @Override
    public void onImagePreview(List<ResourcesData> resourcesDatas, int currentPosition) {

    }

    @Override
    public void onReplyDeleteClick(final ReplyData data) {
        // The confirm label is on the negative button, bound to ConfirmDeletePersonReplyListener;
        // the decline label on the positive button only cancels.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y, new ConfirmDeletePersonReplyListener(this, data))
                .setPositiveButton(R.string.dialog_choice_n, new PersonShowCancelListener(this)).create().show();
    }

    @Override
    public void onReplyItemClick(View view, ReplyData data) {
        // Shows the praise/reply popup next to the tapped view.
        showPopupAt(view, data);
    }

    @Override
    public void onSecondaryReplyClick(final ReplyData primaryData, final SecondaryReplyData secondaryData, final String content) {
        // No replying to one's own secondary reply
        if(secondaryData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(getActivity()))){
            return;
        }
        // Ignored when ClickThrottle sees another click within 5000 ms.
        if(ClickThrottle.isRapidClick(5*1000)){
            return;
        }
        LoadingProgressHelper.startLoading(rootView,getActivity());
        // Targets the secondary reply's id with 2; AddPersonSecondaryReplyCallback keeps
        // primaryData for the update that follows.
        ReplyLauncher.sendSecondaryReplyText(getActivity(),
                secondaryData.getReplyId(),
                2,
                content,
                new AddPersonSecondaryReplyCallback(this, primaryData));
    }

    @Override
    public void onSecondaryReplyLongClick(final ReplyData primaryData, final SecondaryReplyData secondaryData) {
        // Copy is always offered; the neutral button depends on who wrote the secondary reply.
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(getActivity())
                .setPositiveButton(R.string.dialog_copy,new PersonCopySecondaryReplyListener(this, secondaryData));
                    // The author gets delete; anyone else gets the alternative action, which goes
                    // out through reportReply.
                    if (secondaryData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(getActivity()))) {
                        builder.setNeutralButton(R.string.dialog_delete,new DeleteReplyConfirmClick(this, secondaryData, primaryData));
                    } else {
                        builder.setNeutralButton(R.string.dialog_110,new PersonReportSecondaryReplyListener(this, secondaryData));
                    }
                    builder.create().show();
    }

    @Override
    public void onReplyContentAction(final ReplyData data, final String content) {
        // No ownership check here; a throttled tap or empty content returns before anything is
        // shown.
        if(ClickThrottle.isRapidClick(5*1000)){
            return;
        }
        if(StringUtils.isEmpty(content)){
            return;
        }
        LoadingProgressHelper.startLoading(rootView, getActivity());
        // Replies under the primary reply's id with 1, and PersonShowSecondaryReplyCallback
        // receives that ReplyData.
        ReplyLauncher.sendSecondaryReplyText(getActivity(),
                data.getReplyId(),
                1,
                content,
                new PersonShowSecondaryReplyCallback(this, data));
    }

    @Override
    public void onUserClick(String aimJid) {
        // Opens the tapped user's shows on top of the current page
        if (getActivity() instanceof ClassMainActivity) {
            // Only a ClassMainActivity host can push the new page; elsewhere the tap is ignored.
            ClassMainActivity classMainActivity = (ClassMainActivity)getActivity();
            Fragment fragment = new PersonShowFragment();
            Bundle bundle = new Bundle();
            // isItem true gives the pushed page a close button instead of the create button.
            bundle.putBoolean("isItem", true);
            bundle.putString("aimJid", aimJid);
            fragment.setArguments(bundle);
            classMainActivity.pushFragment(fragment);
        }
    }

    @Override
    public void onPraiseClick(ReplyData data){
        // Toggles the current user's praise locally and reports it to the server
        if(data.getIsPrised()==1){
            // The server is told first and not awaited; the local fields change right after.
            updatePriseOnServer(data, false);
            data.setIsPrised(0);
            data.setPriseNum(data.getPriseNum()-1);
            if (data.getPriseUserList() != null) {
                String id = UserInfoUtil.getJid(getActivity());
                // Stops after the first entry matching the current jid; the break prevents the
                // for-each from continuing over the list it just changed.
                for (ReplyData.PriseUserData userData : data.getPriseUserList()) {
                    if (userData.getPriseUserJid().equals(id)) {
                        data.getPriseUserList().remove(userData);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            updatePriseOnServer(data, true);
            data.setIsPrised(1);
            data.setPriseNum(data.getPriseNum()+1);
            // Creates the list when the reply had no praisers yet.
            if (data.getPriseUserList() == null) {
                data.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
            }
            ReplyData.PriseUserData userData = new ReplyData.PriseUserData();
            userData.setPriseUserJid(UserInfoUtil.getJid(getActivity()));
            // Uses the stored "user_name" preference, or the literal default when none is stored.
            userData.setPriseUserName(PreferenceUtils.getString2(getActivity(), "user_name", "我"));
            data.getPriseUserList().add(userData);
            adapter.notifyDataSetChanged();
        }
    }

    final void reportReply(int replyId,int showType,int replyType) {
        // The three ints go to HttpRequests.complainById unchanged; PersonReportReplyCallback
        // handles the outcome.
        HttpRequests.complainById(getActivity(), replyId, showType, replyType, new PersonReportReplyCallback(this));
    }

    public void updatePriseOnServer(final ReplyData data, boolean status){
        // true sends a praise, false withdraws it; there is no callback.
        ReplyLauncher.sendPraise(getActivity(), data.getReplyId(), status);
    }

}
