/*
 * Shows the practice list for the chosen textbook and switches among four screens: a loading view,
 * an empty view, a no-network view and the refreshable list. initView registers one adapter
 * delegate per item class, shows the loading state and asks the presenter for textbook info. The
 * presenter answers through showPracticeList, showEmptyState or showNoNet. Pull-to-refresh and the
 * retry button both reload through the presenter, and event-bus messages can force a reload or
 * start in-app payment. Tapping the textbook entry opens the chooser for the presenter's current
 * entity.
 */
package com.galnerex.practive.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSCommonFragment;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.PayUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.PracticeAdapter;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;
import com.galnerex.practive.adapter.delegate.PracticeDetailDelegate;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitDelegate;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;
import com.galnerex.practive.adapter.delegate.TextBookEntityDelegate;
import com.galnerex.practive.presenter.ChooseTextBookPresenter;
import com.galnerex.practive.ui.select.PracticeView2;

import java.util.HashMap;
import java.util.List;

public class ExpandFragment extends XSCommonFragment<ChooseTextBookPresenter, PracticeView2>
        implements PracticeView2 {
    private View loadingView;
    private View emptyContent;
    private View noNetLayout;
    private RecyclerView recyclerView;
    private PracticeAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set from setUserVisibleHint, so only the page the user is looking at reacts to the payment
     * event.
     */
    private boolean userVisible;

    // Called from the pull-to-refresh listener.
    static void refreshPractice(ExpandFragment fragment) {
        // Pull-to-refresh and the retry button below make the same presenter call.
        fragment.mCoreHandler.loadTextBookInfo();
    }

    static void onRetryClick(ExpandFragment fragment, View view) {
        fragment.mCoreHandler.loadTextBookInfo();
    }

    /**
     * State codes: 0 loading, 1 empty, 2 no network, 3 list; each call shows exactly one of them.
     * The refresh layout belongs to state 3 together with the list, so every other state also
     * hides the pull gesture.
     */
    private void showStateView(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        emptyContent.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        noNetLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    private void showEmptyContent() {
        showStateView(1);
    }

    private void showRecyclerView() {
        showStateView(3);
    }

    private void showLoadingState() {
        showStateView(0);
    }

    private void showNoNetState() {
        showStateView(2);
    }

    @Override
    public void showEmptyState() {
        // The spinner is stopped first so no indicator keeps running behind the empty view.
        hideRefreshing();
        showEmptyContent();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_syn_class;
    }

    @Override
    public void showNoNet() {
        hideRefreshing();
        showNoNetState();
    }

    @Override
    protected void initView() {
        emptyContent = fIb(R.id.id_practice_empty_content);
        loadingView = fIb(R.id.loading_view);
        noNetLayout = fIb(R.id.no_net_layout);
        recyclerView = (RecyclerView) fIb(R.id.id_practice_recycle_view);
        refreshLayout = (SwipeRefreshLayout) fIb(R.id.id_practice_refresh_swf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PracticeAdapter();
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        delegates.put(ChooseTextBookEntity.class, new TextBookEntityDelegate(getContext()));
        delegates.put(PracticeUnitItem.class, new PracticeUnitDelegate(adapter));
        delegates.put(PracticeDetailItem.class, new PracticeDetailDelegate());
        adapter.addItemDelegate(delegates);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(ExpandRefreshListener.create(this));
        fIb(R.id.id_practice_empty_input_ok).setOnClickListener(ExpandClickListener.create(this));
        fIb(R.id.text_fresh_homework).setOnClickListener(ExpandViewClickListener.create(this));
        // The loading view is shown before the request goes out, so no old list stays visible
        // while the first answer is pending.
        showLoadingState();
        mCoreHandler.fetchTextBookInfo();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        super.onEventHandler(messageEvent);
        switch (messageEvent.eventType) {
            case 50111:
                // The data is compared in its string form, so both the String "1" and the number 1
                // match; any other value leaves the screen unchanged.
                if (TextUtils.equals(String.valueOf(messageEvent.data), "1")) {
                    showLoadingState();
                    mCoreHandler.fetchTextBookInfo();
                }
                break;
            case 50112:
                //应用内支付
                if (userVisible) {
                    PayUtils.goPay(getActivity());
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    // Opens the text book page for the current entity, or asks to reload when there is none.
    static void onChooseTextBookClick(ExpandFragment fragment, View view) {
        // A null entity means no textbook info is available yet, so the user gets a toast instead
        // of navigation.
        ChooseTextBookEntity entity = fragment.mCoreHandler.getChosenEntity();
        if (entity != null) {
            CoreRouter.getInstance().openChooseBook(entity);
        } else {
            ToastUtils.showCenterToast("\u6570\u636e\u4e3a\u7a7a,\u8bf7\u91cd\u65b0\u52a0\u8f7d\u6570\u636e");
        }
    }

    @Override
    protected ChooseTextBookPresenter getPresenter() {
        return new ChooseTextBookPresenter(false);
    }

    @Override
    public void showPracticeList(List<Object> practiceList) {
        hideRefreshing();
        showRecyclerView();
        // Clearing first replaces the list as a whole instead of appending to earlier results.
        adapter.clear();
        adapter.addAll(practiceList);
    }

    @Override
    @NonNull
    public PracticeView2 getUIOperational() {
        return this;
    }
}
