/*
 * Shows one user's list of posts: onCreate reads the target user id and the isCC flag, wires a
 * header view, the list and the image pager overlay, then requests the first page. The request
 * starts again from page one when a new intent arrives or when onResume finds the static
 * needRefresh flag set. Image taps from the list adapter open the pager overlay, either with URLs
 * alone or seeded with drawables already shown in the tapped row, and back closes that overlay
 * before finishing.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v2.adapter.PersonalReplyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间
 */
public class PersonalShowActivity extends BaseActivity implements PersonalReplyAdapter.ReplyImageCallback,
        PhotoPagerAdapter.PageActionListener {

    /**
     * Id of the user whose posts are shown, taken from the aimJid extra.
     */
    String aimJid;

    XListView listView;
    PersonalReplyAdapter adapter;

    ImageView userPhoto;
    TextView nameText;
    TextView lookText;

    View glanceView;
    ViewPager viewPager;
    TextView numText;
    View saveImgView;

    /**
     * Defaults to true and is overwritten by the isCC extra; it picks the type code sent to the
     * server, 2 when true and 1 otherwise.
     */
    boolean isCc = true;

    /**
     * Zero-based page counter; loadShowList sends pageIndex + 1, so 0 requests page 1.
     */
    int pageIndex = 0;

    /**
     * Static flag shared by all instances: setting it makes the next onResume reload from the
     * first page, and onResume clears it first so one setting causes one reload.
     */
    public static boolean needRefresh = false;

    final void loadShowList() {
        ApiRequests.getAimUserRecords(getActivity(), aimJid, isCc ? 2 : 1, pageIndex + 1, new PersonalShowCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_show_activity_personal);

        aimJid = getIntent().getStringExtra("aimJid");
        isCc = getIntent().getBooleanExtra("isCC", true);

        setBackClickListener(new PersonalShowBackClickListener(this));
        if (isCc) {
            // The remind button appears only on the signed-in user's own page, and only in the
            // isCC mode.
            if (UserInfoUtil.getJid(getApplicationContext()).equals(aimJid)) {
                ImageView imageView = getTitleRightImage();
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.v2_cc_message_icon);
                imageView.setOnClickListener(new RemindClickListener(this));
            }
        }

        glanceView = getActivity().findViewById(R.id.img_glance_view);
        viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
        numText = (TextView) getActivity().findViewById(R.id.num_txt);
        saveImgView = findViewById(R.id.bid_img_save);

        listView = (XListView) findViewById(R.id.list_view);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // The header is added before setAdapter, the order ListView requires on older platform
        // versions.
        View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v2_show_activity_personal_item, null);
        listView.addHeaderView(header);
        lookText = (TextView) getActivity().findViewById(R.id.look_txt);
        nameText = (TextView) getActivity().findViewById(R.id.name_txt);

        userPhoto = (ImageView) getActivity().findViewById(R.id.user_photo);
        userPhoto.setOnClickListener(new PersonalShowViewClickListener(this));
        listView.setXListViewListener(new PersonalShowRefreshListener(this));
        listView.setOnItemClickListener(new PersonalShowItemClickListener(this));
        adapter = new PersonalReplyAdapter(new ArrayList<>(),
                getApplicationContext(), this);
        listView.setAdapter(adapter);

        LoadingProgressHelper.startLoadingActivity(getActivity());
        loadShowList();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        // Back hides an open image overlay through onItemClick, whose position argument is
        // ignored, and otherwise finishes; the key is consumed either way.
        if( keyCode == KeyEvent.KEYCODE_BACK ){
            if (glanceView.getVisibility() == View.VISIBLE) {
                onItemClick(0);
            } else {
                finish();
            }
            return true;
        }
        // Keys other than back get default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A new target resets paging to the first page and clears the look text before the reload is
     * requested.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        aimJid = intent.getStringExtra("aimJid");
        isCc = intent.getBooleanExtra("isCC", true);
        LoadingProgressHelper.startLoadingActivity(getActivity());
        pageIndex = 0;
        lookText.setText("");
        loadShowList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;

            pageIndex = 0;
            loadShowList();
        }
    }

    /**
     * Builds pager items from the URLs with the thumb suffix and no placeholder; the counter is
     * one-based, so idx 2 with 5 images shows 3/5.
     */
    @Override
    public void onGridImageClick(List<ResourcesData> res, int idx) {
        glanceView.setVisibility(View.VISIBLE);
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
        viewPager.setOnPageChangeListener(new PersonalPageChangeListener(this, items));
        numText.setText((idx + 1) + "/" + items.size());
        viewPager.setCurrentItem(idx);
    }

    /**
     * Shows the save button bound to the pressed page and posts HidePersonalViewRunnable to run
     * 1000 ms later.
     */
    @Override
    public void onItemLongClick(int pos) {
        saveImgView.setVisibility(View.VISIBLE);
        saveImgView.setOnClickListener(new SavePhotoClickListener(this, pos));
        Handler handler = new Handler();
        handler.postDelayed(new HidePersonalViewRunnable(this), 1000L);
    }

    @Override
    public void onItemClick(int pos) {
        glanceView.setVisibility(View.GONE);
    }

    /**
     * With a row view, drawables are collected from the three listed image ids and reused as
     * placeholders; without one, it falls back to onGridImageClick.
     */
    @Override
    public void onReplyImageClick(View view, List<ResourcesData> res, int idx) {
        if (view == null) {
            onGridImageClick(res, idx);
        } else {
            glanceView.setVisibility(View.VISIBLE);
            if (res.size() == 1) {
                numText.setVisibility(View.GONE);
            } else {
                numText.setVisibility(View.VISIBLE);
            }
            int[] ids = new int[] {R.id.reply_img, R.id.reply_img2, R.id.img_view};
            List<Drawable> dlist = ImageLoaderHelper.collectDrawablesByIds(view, ids);
            List<PhotoPagerAdapter.PhotoItem> items = new ArrayList<PhotoPagerAdapter.PhotoItem>();
            for (int i = 0; i < res.size(); i++) {
                // Resources past the end of the collected drawables, or all of them when the list
                // is null, get the loading icon; e.g. 4 resources and 1 drawable leave the last
                // three items on the icon.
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
            viewPager.setOnPageChangeListener(new PersonalShowPageListener(this, items));
            numText.setText((idx + 1) + "/" + items.size());
            viewPager.setCurrentItem(idx);
        }
    }
}
