/*
 * Base for fragments without a presenter. onCreateView inflates the layout from
 * getFragmentLayoutId, registers with EventBusManager and calls setupViews. onDestroyView
 * unregisters and drops the cached list and refresh views, so they are looked up again in the next
 * view. The list and refresh getters find their views by fixed ids on first use and cache them.
 * mRefreshState records which kind of load ran last, for subclasses to read.
 */
package com.ixnevel.corelib.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.widget.DividerItemDecoration;
import com.galnerex.library.adapter.base.BaseQuickAdapter;
import com.ixnevel.corelib.R;
import com.ixnevel.corelib.core.EventBusManager;

/**
 * The fragment counterpart of {@link BaseActivity}: inflates its layout, sets up the views,
 * receives the module's events while its view exists, and offers the same list and pull-to-refresh
 * helpers, with the refresh state 1 (first load), 2 (pull) or 3 (load more).
 */
public abstract class BaseFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        EventBusManager.SubscriberListener {

    /**
     * Set in onAttach. It is the context for the grid manager and divider, and isCanShow checks
     * it.
     */
    protected Activity mActivity;
    /**
     * Starts at 1. It becomes 2 after a pull, 3 when the adapter asks for more, and 1 again after
     * the first load.
     */
    protected int mRefreshState = 1;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        EventBusManager.getInstance().register(this);
        // Runs after mRootView is set, so findViewById works inside setupViews; before
        // onCreateView the root is null.
        setupViews();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        EventBusManager.getInstance().unRegister(this);
        // Cleared so the getters look up the views in the next inflated layout instead of keeping
        // the old ones.
        mRecyclerView = null;
        mSwipeRefreshLayout = null;
        super.onDestroyView();
    }

    /**
     * Does nothing by default; subclasses override it to react to posted events.
     */
    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
    }

    protected abstract int getFragmentLayoutId();

    protected abstract void setupViews();

    protected <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    /**
     * Guards UI work done from callbacks: it is false once the fragment is detached or its
     * activity is finishing.
     */
    protected boolean isCanShow() {
        return isAdded() && mActivity != null && !mActivity.isFinishing();
    }

    /**
     * Subclasses load data here, for the given refresh state.
     */
    protected void onRefresh(int state) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Only records state 3; overrides that call super do the actual loading.
        mRefreshState = 3;
    }

    protected RecyclerView getGridLayoutRecyclerView(int orientation, boolean needDivider) {
        // Uses two columns.
        return getGridLayoutRecyclerView(orientation, 2, needDivider);
    }

    protected RecyclerView getGridLayoutRecyclerView(int orientation, int count, boolean needDivider) {
        // Later calls return the cached view and ignore their arguments, so the first call for
        // each view fixes orientation, span count and divider. For example, a first call with
        // count 3 followed by one with count 2 still returns the 3-column list.
        if (mRecyclerView == null) {
            mRecyclerView = findViewById(R.id.recycler_view);
            // If the layout has no R.id.recycler_view, this call returns null and the next call
            // looks again.
            if (mRecyclerView != null) {
                GridLayoutManager manager = new GridLayoutManager(mActivity, count);
                manager.setOrientation(orientation);
                mRecyclerView.setLayoutManager(manager);
                if (needDivider) {
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
                }
            }
        }
        return mRecyclerView;
    }

    /**
     * Built once per view, from R.id.swipe_refresh_layout. With isOpenRefresh the first load runs once the
     * layout is attached, showing the spinner when isOpenScroll; a pull reloads with state 2.
     */
    protected SwipeRefreshLayout getSwipeRefreshLayout(boolean isOpenRefresh, boolean isOpenScroll) {
        // As with the list, flags passed after the first call are ignored until the view is
        // rebuilt.
        if (mSwipeRefreshLayout == null) {
            mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setColorSchemeResources(BaseActivity.SWIPE_REFRESH_COLOR);
            if (isOpenRefresh) {
                mSwipeRefreshLayout.post(() -> {
                    if (isOpenScroll) {
                        setSwipeRefreshLayoutRefreshState(true);
                    }
                    // onRefresh runs before mRefreshState changes, so inside it the field still
                    // holds the previous state; the argument is the current one.
                    onRefresh(1);
                    mRefreshState = 1;
                });
            }
            // Every pull calls onRefresh(2). Stopping the spinner afterwards is left to the
            // subclass, for example through closeSwipeRefreshLayoutRefresh.
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                onRefresh(2);
                mRefreshState = 2;
            });
        }
        return mSwipeRefreshLayout;
    }

    protected SwipeRefreshLayout closeSwipeRefreshLayoutRefresh() {
        return setSwipeRefreshLayoutRefreshState(false);
    }

    protected SwipeRefreshLayout setSwipeRefreshLayoutRefreshState(boolean isRefresh) {
        // Does nothing and returns null when getSwipeRefreshLayout has not yet run for this view.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(isRefresh);
        }
        return mSwipeRefreshLayout;
    }
}
