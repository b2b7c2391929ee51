/*
 * Network help screen: a toolbar page with a list of help content. NetHelpPresenter builds the
 * entries in initHelpItems and delivers them through showNetItems. The list mixes plain String
 * rows and NetHelpItem rows, each drawn by its own delegate, and the toolbar's back button closes
 * the screen.
 */
package com.galnerex.interactive.netcheck;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.galnerex.interactive.R;
import com.galnerex.interactive.netcheck.callback.NetHelpPresenter;
import com.galnerex.interactive.netcheck.callback2.NetCheckListView;
import com.galnerex.interactive.netcheck.item.NetHelpItem;
import com.galnerex.interactive.netcheck.item.NetHelpItemDelegate;
import com.galnerex.interactive.netcheck.item.TextItemDelegate;

import java.util.HashMap;
import java.util.List;

/**
 * 网络帮助
 */
@Route(path = "/net/activity_net_help")
public class NetHelpActivity extends XSBaseActivity<NetHelpPresenter> implements NetCheckListView {

    private SToolBar toolBar;
    private RecyclerView recyclerView;
    private MultiItemAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_net_help;
    }

    @Override
    public void getData() {
        // Loads the help entries; they arrive later through showNetItems, which fills the adapter
        // created in onInitView.
        mCoreHandler.initHelpItems();
    }

    @Override
    public void onInitListener() {
        // The back button finishes this activity through BackClickListener.
        toolBar.setLeftClickListener(BackClickListener.create(this));
    }

    @Override
    public void onInitView() {
        toolBar = findViewById(R.id.sToolBar);

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        // Delegates are keyed by item class, so every item passed to showNetItems must be a String
        // or a NetHelpItem; no other type has a delegate.
        delegates.put(String.class, new TextItemDelegate());
        delegates.put(NetHelpItem.class, new NetHelpItemDelegate());
        adapter.addItemDelegate(delegates);
        LinearLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public NetCheckListView getUIOperational() {
        return this;
    }

    @Override
    public NetHelpPresenter getPresenter() {
        return new NetHelpPresenter();
    }


    /**
     * Takes a raw List because it holds both row types. Each call replaces the whole list instead
     * of appending to it.
     */
    @Override
    public void showNetItems(List items) {
        adapter.clear();
        adapter.addAll(items);
    }

}
