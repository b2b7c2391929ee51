/*
 * Skin picker screen. onCreate shows a loading indicator and requests the skin list, and
 * SkinLoadCallback fills skinGrid through a new adapter. The adapter reports a choice back through
 * onSkinChanged. That method redraws the rows, clears both image loader caches and calls
 * refreshOnResume.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.adapter.SkinAdapter;

/**
 * 皮肤
 */
public class SkinActivity extends BaseActivity implements SkinAdapter.SkinListener {

    ListView skinGrid;
    /**
     * Stays null until a successful list response arrives and SkinLoadCallback assigns it.
     */
    SkinAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_skin);
        setTitle(getResources().getString(R.string.title_skin));
        setBackClickListener(new SkinCloseListener(this));
        skinGrid = (ListView) findViewById(R.id.skin_grid);
        LoadingProgressHelper
                .startLoadingActivity(getActivity());
        ApiRequests2.getSkinList(
                getActivity(), new SkinLoadCallback(this)); // 获取皮肤列表
    }

    @Override
    public void onSkinChanged() { // 皮肤发生改变
        // Redraws first so the new selection shows. The caches are then emptied so images loaded
        // before the change are not reused.
        adapter.notifyDataSetChanged();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        refreshOnResume();
    }
}
