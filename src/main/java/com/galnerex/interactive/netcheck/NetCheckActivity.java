/*
 * Network check screen: a status view sits above a list of check items, and the check itself is
 * driven by mCoreHandler, the NetCheckPresenter built in getPresenter. The presenter reports back
 * through the NetCheckView methods. showItems replaces the list, showProgress redraws one row, and
 * showError, showCheckFailed and showCheckComplete update the status view. onInitView creates
 * checkView and the adapter that the other callbacks use. Destroying the screen cancels the check.
 */
package com.galnerex.interactive.netcheck;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.utils.statusbar.StatusBarUtil;
import com.example.ui.widget.MyNetCheckView;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.galnerex.interactive.R;
import com.galnerex.interactive.netcheck.callback.NetCheckPresenter;
import com.galnerex.interactive.netcheck.callback2.NetCheckView;
import com.galnerex.interactive.netcheck.item.NetCheckItem;
import com.galnerex.interactive.netcheck.item.NetCheckItemDelegate;

import java.util.HashMap;
import java.util.List;

/**
 * 网络检测页面
 */
@Route(path = "/net/activity_net_check")
public class NetCheckActivity extends XSBaseActivity<NetCheckPresenter> implements NetCheckView {

    /**
     * Package-private so CheckViewClickListener can switch it to loading on a retry.
     */
    MyNetCheckView checkView;
    private RecyclerView recyclerView;
    private MultiItemAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_net_check;
    }

    @Override
    public void getData() {
        // Items are initialized before the check starts, so the list exists before any progress
        // callback.
        mCoreHandler.initItems();
        checkView.showLoading();
        mCoreHandler.startCheck();
    }


    @Override
    public void onInitListener() {
        checkView.setOnClickListener(new CheckViewClickListener(this));
    }

    @Override
    public void onInitView() {
        StatusBarUtil.setStatusBarLightMode(getWindow(), true);
        checkView = findViewById(R.id.myNetCheckView);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MultiItemAdapter();
        // Only NetCheckItem rows have a delegate, so showItems must supply only that type.
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        delegates.put(NetCheckItem.class, new NetCheckItemDelegate());
        adapter.addItemDelegate(delegates);
        LinearLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public NetCheckView getUIOperational() {
        return this;
    }

    @Override
    public NetCheckPresenter getPresenter() {
        return new NetCheckPresenter(this);
    }


    @Override
    public void showProgress(int progress) {
        // progress is used as an adapter position: progress 2 redraws only the third row.
        adapter.notifyItemRangeChanged(progress, 1);
    }

    @Override
    public void showItems(List<NetCheckItem> items) {
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void showError(String msg) {
        // The error text is shown in the status view's progress line, not as a toast.
        checkView.setProgress(msg);
    }

    /**
     * Switches the check view to its failed state.
     */
    @Override
    public void showCheckFailed() {
        checkView.showFailed();
    }

    /**
     * Switches the check view to its complete state.
     */
    @Override
    public void showCheckComplete() {
        checkView.showComplete();
    }


    @Override
    protected void onDestroy() {
        checkView.clearAnimation();
        // Cancels the running check before the base class tears the activity down.
        mCoreHandler.cancel();
        super.onDestroy();
    }
}
