/*
 * Lists the papers of one album and opens the chosen one. startActivity passes the album id and
 * vip flag as extras. onCreate wires a list whose only delegate renders AlbumPaperBean items using
 * the same flag, then requests the album and replaces the list with its papers. A tap on a paper
 * either opens the purchase page or routes to the answer home screen for that paper.
 */
package com.ixnevel.mockexam.ui.mockexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.RetrofitRequestManager;
import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.corelib.core.network.service.mockexam.entity.FreeAlbumEntity;
import com.ixnevel.corelib.utils.PayUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.adapter.FreeAlbumDelegate;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 专辑中的试卷列表。会员专辑（vip 为 "0"）的试卷只对会员开放，非会员点开的是购买页。
 */
public class FreeAlbumActivity extends BaseActivity {

    /**
     * Used by both startActivity and onCreate, so the two sides must share these constants.
     */
    private static final String EXTRA_ID = "free_album.id";
    private static final String EXTRA_VIP = "free_album.vip";

    private MultiItemAdapter mAdapter;
    /**
     * Read once in onCreate. The same value reaches the delegate and openPaper, so the labels and
     * the click behaviour agree.
     */
    private String mVip;

    public static void startActivity(Activity activity, String id, String vip) {
        // Without an activity, nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FreeAlbumActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_VIP, vip);
        activity.startActivity(intent);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_album);
        mVip = getIntent().getStringExtra(EXTRA_VIP);
        SToolBar toolBar = findViewById(R.id.id_free_album_tool_bar);
        toolBar.setLeftClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.id_free_album_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        // Items come only from data.paper and this is the only delegate registered, so the cast in
        // onClick relies on every item being an AlbumPaperBean.
        delegates.put(FreeAlbumEntity.AlbumPaperBean.class, new FreeAlbumDelegate(mVip));
        mAdapter.addItemDelegate(delegates);
        mAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<Object>() {
            @Override
            public void onClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
                openPaper((FreeAlbumEntity.AlbumPaperBean) item);
            }

            @Override
            public void onLongClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
            }
        });
        list.setAdapter(mAdapter);
        // A missing id extra is read as null and sent as is.
        requestAlbum(getIntent().getStringExtra(EXTRA_ID));
    }

    private void requestAlbum(String albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("album_id", albumId);
        RetrofitRequestManager<FreeAlbumEntity> manager = new RetrofitRequestManager<>(this);
        manager.setSourceObservable(Api.instance().getMockExamService().album(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        manager.setObserverCallback(new ObserverCallback<FreeAlbumEntity>() {
            @Override
            public void onSuccess(FreeAlbumEntity data) {
                // Cleared before adding, so a repeated load replaces the list instead of
                // appending. A null response leaves it empty.
                mAdapter.clear();
                if (data != null && data.paper != null) {
                    mAdapter.addAll(data.paper);
                }
            }

            // A failure leaves the current list as it was, with no retry.
            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
            }
        });
        manager.subscribe();
    }

    private void openPaper(FreeAlbumEntity.AlbumPaperBean paper) {
        // 与列表上的“升级VIP”一致：会员专辑只有会员能作答
        if (TextUtils.equals("0", mVip) && !UserInfo2.getInstance().isVip()) {
            PayUtils.goPay(this);
            return;
        }
        // Passes the paper's created, id and name with an empty task id, plus false and a fresh
        // logger for the router.
        CoreRouter.getInstance().openAnswerHome(this, paper.created, paper.id, "", paper.name, false,
                new RouterNavigationLogger());
    }
}
