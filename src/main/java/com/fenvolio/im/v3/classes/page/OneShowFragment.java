/*
 * Shows one show's detail as a list of replies, where the user can praise, reply to, delete, copy
 * or report entries. onViewCreated runs initViews, which creates the ReplyAdapter2 only once so
 * its replies outlive a recreated view, and requests the detail through initData only while the
 * adapter is empty. Row actions come back through ReplyAdapter2's listener callbacks, and a row
 * tap goes to showPopupAt, which builds a new praise/reply popup each time. Replies are typed in
 * the shared FaceHelper panel. Praise toggles edit the ReplyData in place, refresh the adapter and
 * send the new state without waiting for an answer.
 */
package com.fenvolio.im.v3.classes.page;

import android.graphics.Color;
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
 * Passed to its own ReplyAdapter2 as the action listener and registered as its scroll listener in
 * initViews, so the adapter's row events and scroll requests land here.
 */
public class OneShowFragment extends BaseFragment implements ReplyAdapter2.ReplyActionListener, ReplyAdapter2.ScrollListener{
    XListView listView;
    ViewGroup container;
    ImageView backgroundImage;
    /**
     * Holds the popup built last by createPopup; showPopupAt dismisses it if it is showing before
     * replacing it.
     */
    PopupWindow popupWindow;
    /**
     * Root of the inflated layout, kept so the reply-sending paths can start the loading indicator
     * on it.
     */
    View rootView;
    View addClassView;

    private static final int TYPE_ONE = 1;
    private static final int TYPE_THREE = 2;
    /**
     * TYPE_TWO takes TYPE_ONE's value, so both are 1 while TYPE_THREE is 2.
     */
    private static final int TYPE_TWO = TYPE_ONE;

    /**
     * Created once in initViews and kept when the view is recreated; null until the first
     * onViewCreated.
     */
    ReplyAdapter2 adapter;

    @Override
    protected void initData() {
        // Stays null when the fragment has no arguments or no "dynamicId" entry, and is passed on
        // unchanged.
        String dynamicId = null;
        if (getArguments() != null) {
            dynamicId = getArguments().getString("dynamicId");
        }

        // The response is handled asynchronously by OneReplyLoadCallback, which receives this
        // fragment.
        ApiRequests2.getShowDetail(getActivity(), 2, dynamicId, new OneReplyLoadCallback(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.v3_show_fragment_pager,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews(view);
        // Prepares the shared input panel that replyToShow later shows and binds.
        FaceHelper.setupFacePanel(getActivity());
        // Loads only when no replies are held; a view rebuilt around a retained adapter that
        // already has replies shows them again without a new request.
        if(adapter.getReplies() == null || adapter.getReplies().size() == 0) {

            LoadingProgressHelper.startLoading(view,getActivity());
            initData();
        }
    }

    @Override
    public ViewGroup getPageContainer(){
        return container;
    }

    public void scrollToTop(){
        listView.setSelection(0);
    }

    private void initViews(final View view){

        TextView titleView = (TextView)view.findViewById(R.id.titleView);
        titleView.setText(getString(R.string.tag_showinfo));
        view.findViewById(R.id.titleView).setOnClickListener(new OneShowActionListener(this));
        View closeBtn = view.findViewById(R.id.closeBtn);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new ClassMainClickListener(this));
        view.findViewById(R.id.btn_add_class).setOnClickListener(new AddClassClickListener(this));
        addClassView = view.findViewById(R.id.view_add_class);
        backgroundImage = (ImageView)view.findViewById(R.id.app_base_br);
        container = (ViewGroup)view.findViewById(R.id.page_container);
        listView = (XListView)view.findViewById(R.id.show_list);
        // Pull-to-load-more stays off; only pull-to-refresh is offered for this single show.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new OneShowRefreshListener(this));
        // Only the first call creates the adapter, so the reply list survives view recreation.
        if(adapter==null){
            adapter =  new ReplyAdapter2(new ArrayList<ReplyData>(),getActivity(),this);
        }
        // Rebound on every initViews so the adapter's scroll requests reach this instance.
        adapter.setScrollListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CcItemClickListener(this));
        listView.setOnItemLongClickListener(new ReplyItemLongClickListener(this));
        // Universal Image Loader pauses image loading while the list is dragged (pauseOnScroll
        // true) but keeps loading during a fling (pauseOnFling false).
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, false));
    }

    /**
     * Builds a new popup for one reply: an isPrised of 1 gives the cancel label, highlighted icon
     * and an unpraise action; any other value gives the praise label and a praise action.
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
            praiseView.setOnClickListener(new UnpraiseClickListener(this, data));
        } else {
            praiseText.setText(getResources().getString(R.string.tag_prise));
            praiseImage.setImageResource(R.drawable.v2_img_show_prise);
            praiseView.setOnClickListener(new PraiseClickListener(this, data));
        }
        replyView.setOnClickListener(new ShowActionClickListener(this, data));
        // Window size is 140 by 35 dp converted to pixels for the current density.
        popupWindow = new PopupWindow(contentView, DensityUtil2.dpToPx(getActivity(), 140.0F), DensityUtil2.dpToPx(getActivity(), 35.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void showPopupAt(View view, final ReplyData data){
        // Dismissing first keeps an older popup from staying on screen once popupWindow points at
        // the new one.
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        createPopup(data);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Coordinates are on-screen: the popup starts 130 dp left of the anchor's left edge and 5
        // dp above its top. At density 2 with the anchor at (600, 400) px it opens at (340, 390);
        // being 280 px wide it reaches x 620, overlapping the anchor by 10 dp.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0]-DensityUtil2.dpToPx(getActivity(), 130.0F), location[1]-DensityUtil2.dpToPx(getActivity(), 5.0F));
        // These flags are set after showAtLocation, so update() is needed to apply them to the
        // window already shown.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }
    /**
     * Each call rebinds the panel's send button, so a send goes to the reply chosen last, handled
     * by ReplySendCallback with replyData.
     */
    public void replyToShow(ReplyData replyData){
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(),getResources().getString(R.string.hint_reply));
        FaceHelper.bindSendButton(getActivity(),new ReplySendCallback(this,replyData));
    }

    @Override
    public void scrollBy(int value){
            // Offsets are added to the signed value, not its size: 300 scrolls 293 px in 1 ms,
            // -300 scrolls -307, 1200 scrolls 1203 over 50 ms, and 1500 or more scrolls exactly
            // value over 1000 ms.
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
        // The viewer is anchored on the tapped view and opens at currentPosition within
        // resourcesDatas.
        PhotoViewerPopup popup = new PhotoViewerPopup(getActivity(), view, resourcesDatas, currentPosition);
        popup.show(getActivity());
    }

    @Override
    public void onImagePreview(List<ResourcesData> resourcesDatas, int currentPosition) {

    }

    @Override
    public void onReplyDeleteClick(final ReplyData data) {
        // The confirm string sits on the negative button, wired to DeleteReplyClickListener, and
        // the decline string on the positive button, which cancels through OneShowCancelListener.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y, new DeleteReplyClickListener(this, data))
                .setPositiveButton(R.string.dialog_choice_n, new OneShowCancelListener(this)).create().show();
    }

    @Override
    public void onReplyItemClick(View view, ReplyData data) {
        showPopupAt(view, data);
    }

    @Override
    public void onSecondaryReplyClick(final ReplyData primaryData, final SecondaryReplyData secondaryData, final String content) {
        // No replying to one's own secondary reply
        if(secondaryData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(getActivity()))){
            return;
        }
        // Drops the send when ClickThrottle reports a click inside its 5000 ms window.
        if(ClickThrottle.isRapidClick(5*1000)){
            return;
        }
        // Started on rootView before the request; AddSecondaryReplyCallback receives primaryData,
        // the reply the secondary reply belongs to.
        LoadingProgressHelper.startLoading(rootView,getActivity());
        // Addresses the secondary reply's own id and passes 2, where onReplyContentAction
        // addresses a primary reply and passes 1.
        ReplyLauncher.sendSecondaryReplyText(getActivity(),
                secondaryData.getReplyId(),
                2,
                content,
                new AddSecondaryReplyCallback(this, primaryData));
    }

    @Override
    public void onSecondaryReplyLongClick(final ReplyData primaryData, final SecondaryReplyData secondaryData) {
        // Copy is offered for every secondary reply; only the neutral button depends on who wrote
        // it.
        ChoiceDialog.ActionDialogBuilder builder = new ChoiceDialog.ActionDialogBuilder(getActivity())
                .setPositiveButton(R.string.dialog_copy,new CopySecondaryReplyClickListener(this, secondaryData));
        // The owner gets a delete option; anyone else gets the alternative action, which sends a
        // request through reportReply.
        if (secondaryData.getUserInfo().getUserId().equals(UserInfoUtil.getJid(getActivity()))) {
            builder.setNeutralButton(R.string.dialog_delete,new DeleteSecondaryDialogListener(this, secondaryData, primaryData));
        } else {
            builder.setNeutralButton(R.string.dialog_110,new ReportSecondaryReplyClickListener(this, secondaryData));
        }
        builder.create().show();
    }

    @Override
    public void onReplyContentAction(final ReplyData data, final String content) {
        // Unlike onSecondaryReplyClick there is no ownership check here; throttled or empty input
        // is dropped before the loading indicator starts.
        if (ClickThrottle.isRapidClick(5 * 1000)) {
            return;
        }
        if (StringUtils.isEmpty(content)) {
            return;
        }
        LoadingProgressHelper.startLoading(rootView, getActivity());
        // Sends under the primary reply's id with 1; SecondaryReplySendCallback gets the same
        // ReplyData.
        ReplyLauncher.sendSecondaryReplyText(getActivity(),
                data.getReplyId(),
                1,
                content,
                new SecondaryReplySendCallback(this, data));
    }

    @Override
    public void onUserClick(String aimJid) {
        // Opens the tapped user's shows on top of the current page
        if (getActivity() instanceof ClassMainActivity) {
            // Outside ClassMainActivity the tap does nothing.
            ClassMainActivity classMainActivity = (ClassMainActivity)getActivity();
            Fragment fragment = new PersonShowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("aimJid", aimJid);
            // isItem true makes PersonShowFragment show its close button and hide the create
            // button.
            bundle.putBoolean("isItem", true);
            fragment.setArguments(bundle);
            classMainActivity.pushFragment(fragment);
        }

    }

    @Override
    public void onPraiseClick(ReplyData data){
        // Toggles the current user's praise locally and reports it to the server
        if(data.getIsPrised()==1){
            // The server call goes out before the local state changes and is not awaited.
            updatePriseOnServer(data, false);
            data.setIsPrised(0);
            data.setPriseNum(data.getPriseNum()-1);
            if (data.getPriseUserList() != null) {
                String id = UserInfoUtil.getJid(getActivity());
                // Removes only the first entry whose jid matches the current user; breaking right
                // after remove keeps the for-each from stepping on through the modified list,
                // which would throw ConcurrentModificationException.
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
            // The praiser list is created on first use so a reply with none can still take the
            // current user.
            if (data.getPriseUserList() == null) {
                data.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
            }
            ReplyData.PriseUserData userData = new ReplyData.PriseUserData();
            userData.setPriseUserJid(UserInfoUtil.getJid(getActivity()));
            // The display name comes from the "user_name" preference, or the literal default when
            // it is unset.
            userData.setPriseUserName(PreferenceUtils.getString2(getActivity(), "user_name", "我"));
            data.getPriseUserList().add(userData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports a reply through HttpRequests.complainById; the three ints are passed through
     * unchanged.
     */
    final void reportReply(int replyId,int showType,int replyType){
        // The result goes to OneShowReportCallback.
        HttpRequests.complainById(getActivity(),replyId,showType,replyType,new OneShowReportCallback(this));
    }

    public void updatePriseOnServer(final ReplyData data, boolean status){
        // status true praises, false withdraws; no callback is passed, so the local change never
        // waits on the server.
        ReplyLauncher.sendPraise(getActivity(), data.getReplyId(), status);
    }

}
