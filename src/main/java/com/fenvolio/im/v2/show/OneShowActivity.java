/*
 * Shows a single post with its replies: onCreate reads the post id and the isCC flag from the
 * intent, sets the title, builds the reply list and requests the post detail, and onNewIntent
 * repeats that load for a new id. Reply adapter callbacks open a praise/reply popup, a delete
 * confirmation, a copy/delete/report menu for secondary replies, or the face input panel bound to
 * a send callback. Image taps fill a full-screen pager overlay (glanceView). The back key closes
 * that overlay, then the face panel, and only then the activity.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.capricorn.ArcMenu;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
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
import com.fenvolio.im.v2.adapter.ReplyAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看单条动态
 */
public class OneShowActivity extends BaseActivity implements ReplyAdapter2.ReplyActionListener,
        PhotoPagerAdapter.PageActionListener {

    /**
     * Reply list; pull-to-refresh and load-more are both turned off in initViews, so its rows come
     * only from the request made by loadShowList.
     */
    XListView listView;
    ReplyAdapter2 adapter;

    View glanceView;
    ViewPager viewPager;
    TextView numText;

    ArcMenu arcMenu;
    View saveImgView;
    /**
     * Holds the current praise/reply popup; each showReplyPopup call replaces it with a newly
     * built one.
     */
    PopupWindow popupWindow;

    /**
     * Chooses the title, the type code sent to the server (2 when true, 1 otherwise) and the call
     * made in setPraiseState, and is passed on to PersonalShowActivity; it defaults to true when
     * the intent has no isCC extra.
     */
    boolean isCc;

    /**
     * Post id taken from the dynamicId extra; it stays null if the extra is missing.
     */
    String dynamicId;

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    private void initViews() {
        listView = (XListView) findViewById(R.id.show_list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new OneShowRefreshListener(this));
        adapter = new ReplyAdapter2(new ArrayList<ReplyData>(), getActivity(), this);
        // The adapter's expanded field is set before the adapter is attached to the list.
        adapter.expanded = true;
        listView.setAdapter(adapter);

        glanceView = getActivity().findViewById(R.id.img_glance_view);
        viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
        numText = (TextView) getActivity().findViewById(R.id.num_txt);

        arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
        arcMenu.setVisibility(View.GONE);
        saveImgView = findViewById(R.id.bid_img_save);
    }

    /**
     * Requests the post detail for the current dynamicId and type code, with
     * OneShowRequestCallback receiving the result; onCreate and onNewIntent both start the loading
     * indicator just before calling this.
     */
    final void loadShowList() {
        ApiRequests.getDynamicDetail(getActivity(), isCc ? 2 : 1, dynamicId, new OneShowRequestCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_show_activity);

        setBackClickListener(new OneShowBackClickListener(this));

        // Both extras are read before initViews and the first load, because loadShowList sends
        // both fields.
        dynamicId = getIntent().getStringExtra("dynamicId");
        isCc = getIntent().getBooleanExtra("isCC", true);
        if (isCc) {
            setTitle(getResources().getString(R.string.title_cc));
        } else {
            setTitle(getResources().getString(R.string.title_ss));
        }

        initViews();

        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadShowList();

        FaceHelper.setupFacePanel(getActivity());
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Back closes the innermost layer first: an open image overlay, then a visible face panel,
        // and only then the activity, returning true in each of these cases.
        if( keyCode == KeyEvent.KEYCODE_BACK ){
            if (glanceView.getVisibility() == View.VISIBLE) {
                glanceView.setVisibility(View.GONE);
            } else if(FaceHelper.isFacePanelVisible(getSelf())){
                FaceHelper.hideFacePanel(getSelf());
            } else {
                finish();
            }
            return true;
        }
        // Only back is consumed here; every other key reaches the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses this instance for a new post: the extras replace dynamicId and isCc, the title is set
     * again and the detail is requested again, while the views built in onCreate are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dynamicId = intent.getStringExtra("dynamicId");
        isCc = intent.getBooleanExtra("isCC", true);
        if (isCc) {
            setTitle(getResources().getString(R.string.title_cc));
        } else {
            setTitle(getResources().getString(R.string.title_ss));
        }

        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadShowList();
    }

    /**
     * Builds a 140x35 dp popup whose praise button reflects the reply's state: when getIsPrised()
     * is 1 it shows the cancel text and highlighted icon and unpraises on click, and any other
     * value shows the praise text and praises on click.
     */
    private void buildReplyPopup(final ReplyData reply) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.v2_show_popup_deal, null);
        View priseView = layout.findViewById(R.id.prise_view);
        View replyView = layout.findViewById(R.id.reply_view);
        TextView priseTxt = (TextView) layout.findViewById(R.id.txt_prise);
        ImageView priseImg = (ImageView) layout.findViewById(R.id.img_prise);
        if (reply.getIsPrised() == 1) {
            priseTxt.setText(getResources().getString(R.string.cancel_text));
            priseImg.setImageResource(R.drawable.v2_img_show_prise_hl);
            priseView.setOnClickListener(new OneShowUnpraiseClickListener(this, reply));
        } else {
            priseTxt.setText(getResources().getString(R.string.tag_prise));
            priseImg.setImageResource(R.drawable.v2_img_show_prise);
            priseView.setOnClickListener(new OneShowPraiseClickListener(this, reply));
        }
        replyView.setOnClickListener(new OneShowReplyClickListener(this, reply));

        popupWindow = new PopupWindow(layout, DensityUtil2.dpToPx(getActivity(), 140.0F),
                DensityUtil2.dpToPx(getActivity(), 35.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * With no source view this falls back to showImages; otherwise the drawables already shown in
     * that view become placeholders while the pager loads each URL with the thumb suffix.
     */
    @Override
    public void onImageClick(View view, List<ResourcesData> res, int idx) {
        if (view == null) {
            showImages(res, idx);
        } else {
            glanceView.setVisibility(View.VISIBLE);
            if (res.size() == 1) {
                numText.setVisibility(View.GONE);
            } else {
                numText.setVisibility(View.VISIBLE);
            }
            List<Drawable> dlist = ImageLoaderHelper.collectDrawables(view, R.id.img_view);
            List<PhotoPagerAdapter.PhotoItem> items = new ArrayList<PhotoPagerAdapter.PhotoItem>();
            for (int i = 0; i < res.size(); i++) {
                // Images past the end of the collected drawables, or all of them when none were
                // found, get the loading icon; e.g. 3 resources and 2 drawables leave the third
                // item on the icon.
                if (dlist == null || i >= dlist.size()) {
                    items.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(res.get(i).getResourceUrl()),
                            getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                } else {
                    items.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(res.get(i).getResourceUrl()),
                            dlist.get(i)));
                }
            }
            PhotoPagerAdapter ppa = new PhotoPagerAdapter(items, this);
            viewPager.setAdapter(ppa);
            viewPager.setOnPageChangeListener(new OneShowPageListener(this, items));
            // The counter is one-based: idx 0 with 3 images shows 1/3.
            numText.setText((idx + 1) + "/" + items.size());
            viewPager.setCurrentItem(idx);
        }
    }

    /**
     * Any popup still showing is dismissed before buildReplyPopup overwrites the field, since the
     * old one could no longer be reached to close it.
     */
    public void showReplyPopup(View v, final ReplyData reply) {
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        buildReplyPopup(reply);

        // Places the popup from the anchor's screen position, 130 dp to its left and 5 dp above
        // it; e.g. an anchor at (600, 400) on a density-2 screen puts the popup at (340, 390).
        int [] location = new int[2];
        v.getLocationOnScreen(location);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - DensityUtil2.dpToPx(getActivity(), 130.0F),
                location[1] - DensityUtil2.dpToPx(getActivity(), 5.0F));

        // These settings are changed after the popup is already shown, so update() is called to
        // apply them to the visible window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }

    @Override
    public void onUserClick(String userId) {
        // Opens the tapped user's personal page in the same mode as this screen.
        Intent intent = new Intent(getActivity(), PersonalShowActivity.class);
        intent.putExtra("aimJid", userId);
        intent.putExtra("isCC", isCc);
        startActivity(intent);
    }

    /**
     * Opens the face input panel with the reply hint and binds its send button to a callback that
     * carries the reply being answered.
     */
    public void showReplyDialog(final ReplyData reply) {
        FaceHelper.showFacePanel(getActivity());
        FaceHelper.setHint2(getActivity(), getResources().getString(R.string.hint_reply));
        FaceHelper.bindSendButton(getActivity(), new OneShowReplyInputCallback(this, reply));
    }

    public void setPraiseState(final ReplyData reply, boolean state) {
        if (isCc) {
            ReplyLauncher.sendPraise(getActivity(), reply.getReplyId(), state);
        } else {
            ReplyLauncher.cancelPraise(getActivity(), reply.getReplyId(), state);
        }
    }

    /**
     * Long-pressing a picture shows the save button for that page index and posts
     * OneShowHideViewTask to run 1000 ms later; each long press creates a new Handler and posts a
     * new task.
     */
    @Override
    public void onItemLongClick(int pos) {
        saveImgView.setVisibility(View.VISIBLE);
        saveImgView.setOnClickListener(new OneShowPhotoClickListener(this, pos));
        Handler handler = new Handler();
        handler.postDelayed(new OneShowHideViewTask(this), 1000L);
    }

    /**
     * Pager items are built from URLs alone, with the thumb suffix added and no placeholder
     * drawable.
     */
    @Override
    public void showImages(List<ResourcesData> res, int idx) {
        glanceView.setVisibility(View.VISIBLE);
        // A single image hides the page counter.
        if (res.size() == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }
        List<PhotoPagerAdapter.PhotoItem> items = new ArrayList<PhotoPagerAdapter.PhotoItem>();
        for (ResourcesData rd : res) {
            items.add(new PhotoPagerAdapter.PhotoItem(TaskLauncher2.addThumbSuffix(rd.getResourceUrl())));
        }
        PhotoPagerAdapter ppa = new PhotoPagerAdapter(items, this);
        viewPager.setAdapter(ppa);
        viewPager.setOnPageChangeListener(new OneShowPageListener2(this, items));
        numText.setText((idx + 1) + "/" + items.size());
        viewPager.setCurrentItem(idx);
    }

    /**
     * A tap on a pager page closes the overlay; the position is not used.
     */
    @Override
    public void onItemClick(int pos) {
        glanceView.setVisibility(View.GONE);
    }

    /**
     * 删除回复
     */
    @Override
    public void onReplyClick(final ReplyData reply) {
        // Deletion is bound to the button labelled with the yes string, which sits in the negative
        // slot, and the button labelled with the no string cancels.
        new CommonDialog.DialogBuilder(getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y, new OneShowDeleteClickListener(this, reply))
                .setPositiveButton(R.string.dialog_choice_n, new OneShowCancelListener(this))
                .create().show();
    }

    /**
     * 查看回复功能菜单
     */
    @Override
    public void onReplyAction(View v, final ReplyData reply) {
        showReplyPopup(v, reply);
    }

    /**
     * 回复二级回复
     */
    @Override
    public void onSecondaryReplyClick(ReplyData reply, SecondaryReplyData secondaryReply, int idx) {
        FaceHelper.showFacePanel(getActivity());
        // The hint names the author of the secondary reply being answered, and the send callback
        // receives both that secondary reply and its parent.
        FaceHelper.setHint2(getActivity(), "回复" + secondaryReply.getUserInfo().getUserName() + ":");
        FaceHelper.bindSendButton(getActivity(), new OneShowReplySubmitListener(this, secondaryReply, reply));
    }

    /**
     * 查看二级回复功能菜单
     */
    @Override
    public void onSecondaryReplyLongClick(final ReplyData origin, final SecondaryReplyData secondaryReply) {
        // Copy is offered for every secondary reply; only the neutral button depends on whose
        // reply it is.
        ChoiceDialog.ActionDialogBuilder menuDialog = new ChoiceDialog.ActionDialogBuilder(getActivity())
                .setPositiveButton(R.string.dialog_copy, new OneShowCopyClickListener(this, secondaryReply));
        if (secondaryReply.getUserInfo().getUserId().equals(UserInfoUtil.getJid(getActivity()))) {
            // 我的回复, 可删除
            menuDialog.setNeutralButton(R.string.dialog_delete, new OneShowDeleteDialogListener(this, secondaryReply, origin));
        } else {
            // 他人回复, 可举报
            menuDialog.setNeutralButton(R.string.dialog_110, new OneShowReport110Listener(this));
        }
        menuDialog.create().show();
    }
}
