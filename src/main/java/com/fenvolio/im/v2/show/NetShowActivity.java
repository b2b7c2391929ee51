/*
 * Shows a list of reply posts fetched page by page with XHttpApi.getShowList. The "isCC" intent
 * extra picks one of two modes, and the mode sets the list type, the title, the notification key
 * and the praise endpoint. The activity also serves the adapter and image pager callbacks: a
 * full-screen image viewer, a praise and reply popup, reply and menu dialogs, and a five-item arc
 * menu. Most actions go through small listener classes that receive this activity. The static
 * needRefresh flag lets other screens request a reload from page 1 on the next resume, and each
 * resume rebuilds a synthetic unread-message header row at the top of the list.
 */
package com.fenvolio.im.v2.show;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.capricorn.ArcMenu;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.db.dao.MessageDao;
import com.fenvolio.im.frame.db.dao.NotifyDao;
import com.fenvolio.im.frame.db.entity.NotifyData;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.MenuDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.utils.AccountUtil;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.utils.ViewDrawableUtil;
import com.fenvolio.im.frame.utils.input.ReplyInputBar;
import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.frame.view.photoview.ImagePagerAdapter;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.XHttpApi;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.adapter.ShowListAdapter;
import com.fenvolio.im.v2.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class NetShowActivity extends BaseActivity implements ImagePagerAdapter.OnImageActionListener,
        ShowListAdapter.OnShowActionListener {

    //是否需要刷新
    public static boolean needRefresh = false;

    XListView listView;
    ShowListAdapter adapter;

    View glanceView;
    ViewPager viewPager;
    TextView numText;
    View saveView;

    ArcMenu arcMenu;

    View emptyView;
    PopupWindow popupWindow;
    /**
     * This is the list type sent to getShowList. onCreate overwrites it with 5 in CC mode or 2
     * otherwise before any load, so the initial 1 is never sent.
     */
    int showType = 1;
    /**
     * 是否为CC模式
     */
    boolean isCcMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_show_activity);
        setTitleListener(new NetShowTitleListener(this));


        isCcMode = getIntent().getBooleanExtra("isCC", false);
        if (isCcMode) {
            setTitleText(getResources().getString(R.string.title_cc2));
            showType = 5;
        } else {
            setTitleText(getResources().getString(R.string.title_ss));
            showType = 2;
        }

        needRefresh = false;
        // loadShows requests pageIndex + 1, so resetting this to 0 makes the first request ask for
        // page 1.
        pageIndex = 0;
        initViews();

        // The loading dialog is shown before the first request is made.
        LoadingDialog.show(getActivity());
        loadShows();

        // Prepares the reply input bar that replyTo and replyToSecondary later show and configure.
        ReplyInputBar.init(getActivity());
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        emptyView = findViewById(R.id.empty_view);

        listView = (XListView) findViewById(R.id.show_list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new NetShowRefreshListener(this));
        // The adapter starts empty. refreshReplyHeader only adds its header once the list holds
        // data.
        adapter = new ShowListAdapter(new ArrayList<ReplyData>(), getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NetShowItemClickListener(this));
        listView.setOnItemLongClickListener(new NetShowItemLongClickListener(this));

        // These image-viewer views stay hidden until showImages or showImagesFromView makes
        // glanceView visible.
        glanceView = getActivity().findViewById(R.id.img_glance_view);
        viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
        numText = (TextView) getActivity().findViewById(R.id.num_txt);
        saveView = getActivity().findViewById(R.id.bid_img_save);

        arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
        initArcMenu();
    }

    /**
     * 初始化扩展菜单
     */
    private void initArcMenu() {

        // Each icon gets its own listener holding this activity, and items appear in the order
        // they are added.
        ImageView itemIcon1 = new ImageView(getActivity());
        itemIcon1.setImageResource(R.drawable.v2_menu_tag_message);
        arcMenu.addItem(itemIcon1, new MessageMenuListener(this));

        ImageView itemIcon2 = new ImageView(getActivity());
        itemIcon2.setImageResource(R.drawable.v2_menu_tag_mine);
        arcMenu.addItem(itemIcon2, new MineMenuListener(this));

        ImageView itemIcon3 = new ImageView(getActivity());
        itemIcon3.setImageResource(R.drawable.v2_menu_tag_firend);
        arcMenu.addItem(itemIcon3, new FriendMenuListener(this));

        ImageView itemIcon4 = new ImageView(getActivity());
        itemIcon4.setImageResource(R.drawable.v2_menu_tag_all);
        arcMenu.addItem(itemIcon4, new AllMenuListener(this));

        ImageView itemIcon5 = new ImageView(getActivity());
        itemIcon5.setImageResource(R.drawable.v2_menu_tag_create);
        arcMenu.addItem(itemIcon5, new CreateMenuListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            // The flag is cleared before loading so that a later resume does not reload again
            // unless someone sets it anew.
            needRefresh = false;
            LoadingDialog.show(getActivity());
            pageIndex = 0;
            loadShows();
        }


        // This runs on every resume, whether or not the list was reloaded, so the unread count
        // stays current.
        refreshReplyHeader();

    }

    /**
     * 刷新头部提示信息
     */
    public void refreshReplyHeader() {
        // The notification is looked up by the current user id and the key "402" in CC mode or
        // "401" otherwise. The same number selects the messages queried below.
        NotifyData notifyDate = NotifyDao.getInstance(getActivity())
                .findNotify(AccountUtil.getUserId(getActivity()), String.valueOf(isCcMode ? 402 : 401));
        // With no record or a zero count, any existing header row is removed. Type -1 marks that
        // synthetic row, and it can only sit at index 0.
        if (null == notifyDate || notifyDate.getCount() == 0) {
            if (adapter != null && adapter.getData().size() > 0) {
                if (((ReplyData) adapter.getData().get(0)).getReplyType() == -1) {
                    adapter.getData().remove(0);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // The header shows the unread count as its title. Its content is the photo of the user
            // on the first message returned, left unset when that message or its user is missing.
            ReplyData rd = new ReplyData();
            rd.setReplyType(-1);
            rd.setReplyTitle(notifyDate.getCount() + "条新消息");
            List<ImMessage> messages = MessageDao.getInstance(getActivity())
                    .queryMessages(AccountUtil.getUserId(getActivity()), 0L, 1, isCcMode ? 402 : 401);
            if (null != messages && messages.size() != 0) {
                if (messages.get(0).bodyBean != null && messages.get(0).bodyBean.user != null) {
                    rd.setReplyContent(messages.get(0).bodyBean.user.photo);
                }
            }

            // Any old header is replaced, not duplicated, so there is at most one at index 0. For
            // example, [A, B] with count 3 becomes [3-message header, A, B], and a later resume
            // with count 5 swaps in the new header. On an empty list, no header is added.
            if (adapter != null && adapter.getData().size() > 0) {

                if (((ReplyData) adapter.getData().get(0)).getReplyType() == -1) {
                    adapter.getData().remove(0);
                }
                adapter.getData().add(0, rd);
                adapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is the current page counter. It is reset to 0 before each fresh load.
     */
    int pageIndex = 0;

    /**
     * 加载列表
     */
    final void loadShows() {
        XHttpApi.getShowList(getActivity(), showType, pageIndex + 1, new NetShowListCallback(this));
    }


    @Override
    public void showImagesFromView(View view, List<ResourcesData> datas, int pos) {
        // With no source view there are no drawables to reuse, so the URL-only viewer is used.
        if (view == null) {
            showImages(datas, pos);
        } else {
            glanceView.setVisibility(View.VISIBLE);
            // The page counter is hidden when there is only one image.
            if (datas.size() == 1) {
                numText.setVisibility(View.GONE);
            } else {
                numText.setVisibility(View.VISIBLE);
            }

            // Drawables already shown in the tapped view become placeholders so the pager shows
            // something at once. Indexes past the collected drawables, or every index when none
            // came back, use the loading icon. For example, 4 URLs and 3 drawables put the icon
            // only on image 4.
            List<Drawable> images = ViewDrawableUtil.getDrawables(view, R.id.img_view);
            List<ImagePagerAdapter.ImageInfo> imageInfos = new ArrayList();
            for (int i = 0; i < datas.size(); i++) {
                if (images == null || i >= images.size()) {
                    imageInfos.add(new ImagePagerAdapter.ImageInfo(UrlUtil.toImageUrl(datas.get(i).getResourceUrl()),
                            getResources().getDrawable(R.drawable.base_frame_img_loading_icon)));
                } else {
                    imageInfos.add(new ImagePagerAdapter.ImageInfo(UrlUtil.toImageUrl(datas.get(i).getResourceUrl()),
                            images.get(i)));
                }
            }

            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imageInfos, this);
            viewPager.setAdapter(imagePagerAdapter);

            // The page-change listener gets the same list the pager adapter was built from.
            viewPager.setOnPageChangeListener(new NetShowPageChangeListener(this, imageInfos));

            // The counter is 1-based, so pos 0 of 3 images shows "1/3". The current item is set
            // after the adapter so that pos refers to its pages.
            numText.setText((pos + 1) + "/" + imageInfos.size());
            viewPager.setCurrentItem(pos);
        }
    }

    /**
     * 大图浏览
     *
     * @param datas
     */
    @Override
    public void showImages(List<ResourcesData> datas, int pos) {
        glanceView.setVisibility(View.VISIBLE);
        if (datas.size() == 1) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }

        // Unlike showImagesFromView, each entry here holds only its URL, with no placeholder
        // drawable.
        List<ImagePagerAdapter.ImageInfo> imageInfos = new ArrayList();
        for (ResourcesData rd : datas) {
            imageInfos.add(new ImagePagerAdapter.ImageInfo(UrlUtil.toImageUrl(rd.getResourceUrl())));
        }

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imageInfos, this);
        viewPager.setAdapter(imagePagerAdapter);

        viewPager.setOnPageChangeListener(new NetShowUrlPageChangeListener(this, imageInfos));

        numText.setText((pos + 1) + "/" + imageInfos.size());
        viewPager.setCurrentItem(pos);

    }

    @Override
    public void openPersonal(String userID) {
        Intent intent = new Intent(getActivity(), PersonalShowActivity.class);
        // The profile screen gets the user id as "aimJid" and the current mode, so it opens in the
        // same CC or normal mode.
        intent.putExtra("aimJid", userID);
        intent.putExtra("isCC", isCcMode);
        startActivity(intent);

    }

    @Override
    public void confirmDelete(ReplyData rd) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getActivity());
        // Only the confirm listener is given the post to delete; the cancel listener just gets
        // this activity.
        builder.setMessage(R.string.hint_want_to_del_show)
                .setPositiveButton(R.string.dialog_choice_y, new DeleteConfirmListener(this, rd))
                .setNegativeButton(R.string.dialog_choice_n, new DeleteCancelListener(this))
                .create().show();
    }

    @Override
    public void showPopup(View anchor, ReplyData rd) {
        showPopupAt(anchor, rd);
    }

    @Override
    public void replyToSecondary(final ReplyData rd, final SecondaryReplyData srd, final int n) {
        ReplyInputBar.show(getActivity());
        ReplyInputBar.setHint(getActivity(), "回复" + srd.getUserInfo().getUserName() + ":");
        ReplyInputBar.setOnSendListener(getActivity(), new SecondaryReplySendListener(this, srd, rd));

    }

    @Override
    public void showSecondaryMenu(final ReplyData rd, final SecondaryReplyData srd) {
        // Copy is always offered. Delete appears only when the sub-reply's author id equals the
        // current user id; otherwise the report item appears.
        MenuDialog.Builder builder = new MenuDialog.Builder(getActivity())
                .addItem(R.string.dialog_copy, new CopyReplyListener(this, srd));
        if (srd.getUserInfo().getUserId().equals(AccountUtil.getUserId(getActivity()))) {
            builder.addExtraItem(R.string.dialog_delete, new DeleteSecondaryReplyListener(this, srd, rd));
        } else {
            builder.addExtraItem(R.string.dialog_110, new ReportReplyListener(this));
        }

        builder.create().show();

    }


    public void showPopupAt(View anchor, ReplyData rd) {

        // buildPopup replaces the popupWindow field, so an open popup is dismissed first while it
        // can still be reached.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        buildPopup(rd);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The 140×35 dp popup is placed 130 dp left of and 5 dp above the anchor's top-left corner
        // on screen. This puts it mostly to the left of the anchor, overlapping it by 10 dp.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtil2.dpToPx(getActivity(), 130.0F),
                location[1] - DensityUtil2.dpToPx(getActivity(), 5.0F));
        // Focus and outside-touch settings are changed after the popup is shown, so update() is
        // called to apply them.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();

    }


    private void buildPopup(final ReplyData rd) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.v2_show_popup_deal, null);
        View priseView = view.findViewById(R.id.prise_view);
        View replyView = view.findViewById(R.id.reply_view);
        TextView priseText = (TextView) view.findViewById(R.id.txt_prise);
        ImageView priseImg = (ImageView) view.findViewById(R.id.img_prise);

        // An isPrised value of 1 means already praised: the button then offers cancel with the
        // highlighted icon. Any other value offers praise.
        if (rd.getIsPrised() == 1) {
            priseText.setText(getResources().getString(R.string.cancel_text));
            priseImg.setImageResource(R.drawable.v2_img_show_prise_hl);
            priseView.setOnClickListener(new CancelPraiseListener(this, rd));
        } else {
            priseText.setText(getResources().getString(R.string.tag_prise));
            priseImg.setImageResource(R.drawable.v2_img_show_prise);
            priseView.setOnClickListener(new PraiseListener(this, rd));
        }

        //回复
        replyView.setOnClickListener(new ReplyClickListener(this, rd));


        // A new popup and view are built on every call, so the labels and listeners always match
        // the post passed in.
        popupWindow = new PopupWindow(view, DensityUtil2.dpToPx(getActivity(), 140.0F),
                DensityUtil2.dpToPx(getActivity(), 35.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 回复
     *
     * @param rd
     */
    public void replyTo(final ReplyData rd) {
        ReplyInputBar.show(getActivity());
        ReplyInputBar.setHint(getActivity(), getResources().getString(R.string.hint_reply));
        ReplyInputBar.setOnSendListener(getActivity(), new ReplySendListener(this, rd));


    }


    /**
     * 赞
     *
     * @param rd
     * @param isPrised
     */
    public void setPraise(ReplyData rd, boolean isPrised) {
        if (isCcMode) {
            // CC mode sends praise changes to its own endpoint; both calls pass the reply id and
            // the new praised state.
            ShowPraiseApi.setCcPraise(getActivity(), rd.getReplyId(), isPrised);
        } else {

            ShowPraiseApi.setShowPraise(getActivity(), rd.getReplyId(), isPrised);
        }
    }

    /**
     * 隐藏大图浏览
     */
    @Override
    public void hideLoading(int requestType) {
        // Whatever requestType is, this only hides the image viewer overlay.
        glanceView.setVisibility(View.GONE);

    }

    /**
     * 显示保存
     */
    @Override
    public void showSaveHint(int position) {
        saveView.setVisibility(View.VISIBLE);
        // The save button acts on the image at position. A Handler created on this thread runs
        // HideSaveRunnable 1000 ms later.
        saveView.setOnClickListener(new SaveImageListener(this, position));
        new Handler().postDelayed(new HideSaveRunnable(this), 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes the image viewer, then the reply bar, and only then finishes the
        // activity. It is consumed in all three cases.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (glanceView.getVisibility() == View.VISIBLE) {
                    glanceView.setVisibility(View.GONE);
                } else {
                    if (ReplyInputBar.isShowing(getContext())) {
                        ReplyInputBar.hide(getContext());
                    } else {
                        finish();
                    }
                }
                return true;

        }
        // Only the back key is consumed here, and all other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
