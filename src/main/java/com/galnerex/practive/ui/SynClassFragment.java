/*
 * Lists practice material in a pull-to-refresh RecyclerView whose PracticeAdapter binds five item
 * classes, each through its own delegate. initView shows the loading panel and starts the first
 * fetch. Later reloads come from the swipe gesture or the empty-page button, and results are shown
 * through showPracticeList, showEmptyState or showNoNet. Tapping a picture item opens
 * SynPracticeActivity for that book, and the refresh-homework button opens the book chooser with
 * the presenter's chosen entity. Event 50111 reloads the list, and event 50112 opens payment only
 * while this page is both visible and resumed.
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
import com.galnerex.practive.adapter.TextBookWrapper;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;
import com.galnerex.practive.adapter.delegate.PicPracticeDelegate;
import com.galnerex.practive.adapter.delegate.PracticeDetailDelegate;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitDelegate;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;
import com.galnerex.practive.adapter.delegate.SectionItem;
import com.galnerex.practive.adapter.delegate.SectionTitleDelegate;
import com.galnerex.practive.adapter.delegate.TextBookEntityDelegate;
import com.galnerex.practive.presenter.ChooseTextBookPresenter;
import com.galnerex.practive.ui.select.PracticeView2;

import java.util.HashMap;
import java.util.List;

public class SynClassFragment extends XSCommonFragment<ChooseTextBookPresenter, PracticeView2> implements PracticeView2 {

    private View emptyView;
    private View loadingView;
    private View noNetView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PracticeAdapter adapter;
    /**
     * Both flags start false and must both be true for this page to react to event 50112.
     * isUserVisible follows setUserVisibleHint, and isResumed follows onResume and onPause.
     */
    private boolean isUserVisible;
    private boolean isResumed;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_syn_class;
    }

    @Override
    protected void initView() {
        emptyView = fIb(R.id.id_practice_empty_content);
        loadingView = fIb(R.id.loading_view);
        noNetView = fIb(R.id.no_net_layout);
        recyclerView = (RecyclerView) fIb(R.id.id_practice_recycle_view);
        refreshLayout = (SwipeRefreshLayout) fIb(R.id.id_practice_refresh_swf);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PracticeAdapter();
        HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
        // Keys are the runtime classes of list items, and the adapter finds each item's delegate
        // by its class, so items passed to showPracticeList need one of these five classes.
        delegateMap.put(ChooseTextBookEntity.class, new TextBookEntityDelegate(getContext()));
        delegateMap.put(SectionItem.class, new SectionTitleDelegate());
        PicPracticeDelegate picdelegate = new PicPracticeDelegate();
        delegateMap.put(TextBookWrapper.class, picdelegate);
        delegateMap.put(PracticeUnitItem.class, new PracticeUnitDelegate(adapter));
        delegateMap.put(PracticeDetailItem.class, new PracticeDetailDelegate());
        adapter.addItemDelegate(delegateMap);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh and the empty-page button both call loadTextBookInfo, while the first
        // load below and the 50111 reload use fetchTextBookInfo.
        refreshLayout.setOnRefreshListener(() -> mCoreHandler.loadTextBookInfo());
        fIb(R.id.id_practice_empty_input_ok).setOnClickListener(view -> mCoreHandler.loadTextBookInfo());
        fIb(R.id.text_fresh_homework).setOnClickListener(view -> {
            // A null entity shows a toast asking to reload instead of opening the chooser.
            ChooseTextBookEntity entity = mCoreHandler.getChosenEntity();
            if (entity != null) {
                CoreRouter.getInstance().openChooseBook(entity);
            } else {
                ToastUtils.showCenterToast("数据为空,请重新加载数据");
            }
        });
        showLoadingView();
        mCoreHandler.fetchTextBookInfo();
        // The picture delegate passes the clicked TextBookWrapper and a type int. The version
        // name, content name and book id come from its textBook and are forwarded with that type
        // to SynPracticeActivity.start.
        picdelegate.setListener((wrapper, type) -> SynPracticeActivity.start(getContext(),
                wrapper.textBook.getVersion_name(), wrapper.textBook.getContent_name(),
                wrapper.textBook.getBook_id(), type));
    }

    /**
     * 切换页面
     *
     * @param state 0 加载中，1 空数据，2 无网络，3 列表
     */

    private void setViewState(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        noNetView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // State 3 shows both the refresh layout and the list; any value outside 0 to 3 hides every
        // panel.
        refreshLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ChooseTextBookPresenter getPresenter() {
        return new ChooseTextBookPresenter(true);
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        super.onEventHandler(event);
        switch (event.eventType) {
            case 50111:
                // The comparison is made on strings, so null data becomes "null" and triggers no
                // reload. Only data whose string form is "0" shows the loading panel and fetches
                // again.
                if (TextUtils.equals(String.valueOf(event.data), "0")) {
                    showLoadingView();
                    mCoreHandler.fetchTextBookInfo();
                }
                break;
            case 50112:
                // Both flags are required so that only the page currently shown and resumed opens
                // payment; a hidden or paused instance ignores the event.
                if (isUserVisible && isResumed) {
                    PayUtils.goPay(getActivity());
                }
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;
    }

    @Override
    public void showPracticeList(List<Object> list) {
        // Each result handler first stops the swipe spinner, so a pull-to-refresh ends whether the
        // load returned data, nothing or no network.
        stopRefresh();
        showContentView();
        // Clearing before addAll replaces the previous list instead of appending to it.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void showEmptyState() {
        stopRefresh();
        showEmptyView();
    }

    @Override
    public void showNoNet() {
        stopRefresh();
        showNoNetView();
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 开始刷新
     */
    private void startRefresh() {
        refreshLayout.setRefreshing(true);
    }

    private void showEmptyView() {
        setViewState(1);
    }

    private void showContentView() {
        setViewState(3);
    }

    private void showLoadingView() {
        setViewState(0);
    }

    private void showNoNetView() {
        setViewState(2);
    }


    @NonNull
    @Override
    public PracticeView2 getUIOperational() {
        return this;
    }
}
