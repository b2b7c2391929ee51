/*
 * Practice-list page that shows only practice detail items, inside a status-bar wrapper view.
 * There is no single state switch here: each callback sets the visibilities it needs directly,
 * swapping the list and the empty view, while a status layout holds the loading and no-network
 * views. initView requests textbook info and turns on the refresh spinner. The presenter replies
 * through showPracticeList, showEmptyState or showNoNet, and each of these stops the spinner.
 * Pull-to-refresh and event 50111 both request the data again.
 */
package com.galnerex.practive.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.utils.statusbar.StatusBarWrapperView;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSCommonFragment;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.PracticeAdapter;
import com.galnerex.practive.adapter.delegate.PracticeDetailDelegate;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.presenter.ChooseTextBookPresenter;
import com.galnerex.practive.ui.select.PracticeView2;

import java.util.HashMap;
import java.util.List;

public class NPracticeFragment extends XSCommonFragment<ChooseTextBookPresenter, PracticeView2>
        implements PracticeView2 {

    private View loadingView;
    private View emptyContent;
    private View noNetLayout;
    /**
     * Holds the loading and no-network views; it is hidden whenever the list or the empty view is
     * shown.
     */
    private View statusLayout;
    private RecyclerView recyclerView;
    private PracticeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    // Called from the pull-to-refresh listener.
    static void refreshPractice(NPracticeFragment fragment) {
        fragment.mCoreHandler.loadTextBookInfo();
    }

    public static NPracticeFragment newInstance() {
        return new NPracticeFragment();
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showEmptyState() {
        hideRefreshing();
        recyclerView.setVisibility(View.GONE);
        emptyContent.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_layout_npractice;
    }

    @Override
    public void showNoNet() {
        hideRefreshing();
        statusLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.VISIBLE);
        // The loading view is hidden only here, where the no-network view takes its place inside
        // the status layout.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        emptyContent = fIb(R.id.id_practice_empty_content);
        statusLayout = fIb(R.id.id_practice_status_layout);
        loadingView = fIb(R.id.loading_view);
        noNetLayout = fIb(R.id.no_net_layout);
        recyclerView = (RecyclerView) fIb(R.id.id_practice_recycle_view);
        refreshLayout = (SwipeRefreshLayout) fIb(R.id.id_practice_refresh_swf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new PracticeAdapter();
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        // Only PracticeDetailItem gets a delegate here, unlike ExpandFragment, which also
        // registers textbook and unit items.
        delegates.put(PracticeDetailItem.class, new PracticeDetailDelegate());
        adapter.addItemDelegate(delegates);
        recyclerView.setAdapter(adapter);
        mCoreHandler.fetchTextBookInfo();
        // The spinner is turned on as the request goes out and is cleared by whichever result
        // callback runs.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(NPracticeRefreshListener.create(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned view is the StatusBarWrapperView wrapper around the inflated layout, not
        // the layout root itself.
        return StatusBarWrapperView.wrap(getContext(), view);
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        super.onEventHandler(messageEvent);
        switch (messageEvent.eventType) {
            // Unlike ExpandFragment, the event data is not checked, so every 50111 event triggers
            // a refresh.
            case 50111:
                showRefreshing();
                mCoreHandler.fetchTextBookInfo();
                break;
        }
    }

    @Override
    public void showPracticeList(List<Object> practiceList) {
        hideRefreshing();
        recyclerView.setVisibility(View.VISIBLE);
        emptyContent.setVisibility(View.GONE);
        statusLayout.setVisibility(View.GONE);
        // Clearing first replaces the list as a whole instead of appending to earlier results.
        adapter.clear();
        adapter.addAll(practiceList);
    }

    @Override
    protected ChooseTextBookPresenter getPresenter() {
        return new ChooseTextBookPresenter(false);
    }

    @Override
    @NonNull
    public PracticeView2 getUIOperational() {
        return this;
    }
}
