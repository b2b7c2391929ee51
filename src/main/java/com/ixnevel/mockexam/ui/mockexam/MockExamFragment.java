/*
 * Shows a mock exam home screen with a filter bar (area, grade, category, status) above a
 * three-column grid of free albums loaded from the network. setupViews calls initUI, which waits
 * for user info, wires the filter bar and, only when online, builds the list, adapter and toolbar
 * listeners. Refreshes, filter events and dispatcher callbacks rebuild request parameters from the
 * FilterConditionCache singleton plus token, page and VIP flag, then push the result into the
 * adapter. The cache is shared with the filter popups and is reset when the view is destroyed.
 * Event 50110 forces the sprint type, 161.
 */
package com.ixnevel.mockexam.ui.mockexam;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.utils.statusbar.StatusBarWrapperView;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.BaseFragment;
import com.ixnevel.corelib.core.network.RetrofitRequestManager;
import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.mockexam.entity.mockfilter.MockFilterEntity;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSSpUtil;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.adapter.MockExamFreeAlbumAdapter;
import com.ixnevel.mockexam.core.MoldTestSPUtilsManager;
import com.ixnevel.mockexam.core.network.MoldTestRSManager;
import com.ixnevel.mockexam.entity.v0.FreeAlbumItemEntity;
import com.ixnevel.mockexam.entity.v0.MockExamItemPagerEntity;
import com.ixnevel.mockexam.ui.mockexam.filter.ConditionDetailEntity;
import com.ixnevel.mockexam.ui.mockexam.filter.FilterConditionCache;
import com.ixnevel.mockexam.ui.mockexam.filter.FilterPopUpWindow;
import com.ixnevel.mockexam.ui.mockexam.records.MockExamRecordsActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.RefreshDispatcher;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.mrouter.callback.RefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 模考首页：筛选条件与免费专辑列表
 */
public class MockExamFragment extends BaseFragment implements RefreshListener {

    private static final String TAG = "MockExamHomeFragment";

    /**
     * 冲刺模考的id
     */
    public static final int ID_SPRINT = 161;

    /**
     * Argument key written by newInstance and read by initUI to decide whether the toolbar's left
     * view is shown.
     */
    protected static final String BUNDLE_DISPLAY_HOME = "isDisplayHomeAsUpEnabled";

    private RecyclerView mRecyclerView;
    private MockExamFreeAlbumAdapter mAdapter;
    private LinearLayout mFilterLayout;
    private TextView mViewArea;
    private TextView mViewCategory;
    private TextView mViewGrade;
    private TextView mViewStatus;
    private RelativeLayout mNoNetworkView;
    private SToolBar mSToolBar;



    /**
     * 接口的分页
     */
    private int mPager = 1;

    /**
     * Defaults to false, so the toolbar's left view stays invisible.
     */
    public static MockExamFragment newInstance() {
        return newInstance(false);
    }


    /**
     * @return 当需要显示非底部导航条包装时使用
     */
    public static MockExamFragment newInstance(boolean isDisplayHomeAsUp) {
        // The flag travels in the arguments bundle, so it is read only when initUI later takes the
        // online path.
        MockExamFragment fragment = new MockExamFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_DISPLAY_HOME, isDisplayHomeAsUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews() {
        // Only these views are bound here; the filter TextViews are bound in initFilterItem and
        // the list in initUI.
        mSToolBar = findViewById(R.id.id_mock_exam_tool_bar);
        mNoNetworkView = findViewById(R.id.rv_no_network);
        TextView mTryAgain = findViewById(R.id.text_fresh_homework);
        mFilterLayout = findViewById(R.id.id_filter_root);

        // A retry runs all of initUI again, so every successful online retry builds a new recycler
        // view and adapter and wires the listeners again.
        mTryAgain.setOnClickListener(v -> {
            //检查网络
            initUI();
        });

        initUI();
    }

    private void initUI() {
        AppConfigHelper.instance().makeSureUserInfoExist(status -> {
            // When isCanShow reports false, all setup is skipped, including filter binding.
            if (!isCanShow()) return;
            // Runs before the network check, so the filter bar is bound and clickable even when
            // offline.
            initFilterItem();
            // Offline: the no-network view is shown, both toolbar side views are hidden, and
            // mAdapter stays null until a later online run.
            if (!XSNetUtils.isNetAvailableFast()) {
                mNoNetworkView.setVisibility(View.VISIBLE);
                mSToolBar.getLeftView().setVisibility(View.INVISIBLE);
                mSToolBar.getRightView().setVisibility(View.INVISIBLE);
                return;
            }
            mNoNetworkView.setVisibility(View.GONE);
            mSToolBar.getRightView().setVisibility(View.VISIBLE);
            Bundle args = getArguments();
            boolean isDisplayHomeAsUpEnabled = false;
            if (args != null) {
                isDisplayHomeAsUpEnabled = args.getBoolean(BUNDLE_DISPLAY_HOME);
            }
            // Each online initUI call, including every retry tap, registers this fragment with the
            // dispatcher (once); onDestroyView removes it.
            RefreshDispatcher.getInstance().addListener(this);
            // With the default arguments this is false, so the back view stays INVISIBLE while the
            // right (records) view is visible.
            mSToolBar.getLeftView().setVisibility(isDisplayHomeAsUpEnabled ? View.VISIBLE : View.INVISIBLE);
            getSwipeRefreshLayout(true, false);
            // A vertical grid with 3 columns per row.
            mRecyclerView = getGridLayoutRecyclerView(RecyclerView.VERTICAL, 3, false);
            mAdapter = new MockExamFreeAlbumAdapter(getActivity(), null);
            // Load-more is off because mPager is only ever set to 1 in this class, so each request
            // asks for the first page.
            mAdapter.openLoadMore(false);
            mRecyclerView.setAdapter(mAdapter);
            // Must follow adapter creation, because setListener attaches the item click listener
            // to mAdapter.
            setListener();
        });
    }


    private void initFilterItem() {
        mViewArea = mFilterLayout.findViewById(R.id.id_filter_area);
        mViewCategory = mFilterLayout.findViewById(R.id.id_filter_category);
        mViewGrade = mFilterLayout.findViewById(R.id.id_filter_grade);
        mViewStatus = mFilterLayout.findViewById(R.id.id_filter_status);
        // Only area and status get a tinted icon; grade and category keep their layout appearance.
        Drawable filClassDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_filter_area);
        XSResourceUtil.setDrawablesTint(filClassDrawable, R.color.colorPrimary);
        XSResourceUtil.setTvDrawables(mViewArea, filClassDrawable);
        Drawable filStatusDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_filter_arrow_down);
        XSResourceUtil.setDrawablesTint(filStatusDrawable, R.color.colorPrimary);
        XSResourceUtil.setTvDrawables(mViewStatus, filStatusDrawable);

        // The indices passed on are 0 for area, 1 for grade and 2 for category; the popup uses
        // them to select the condition group.
        mViewArea.setOnClickListener(v -> {
            performViewCategoryClick(0);
        });

        mViewGrade.setOnClickListener(view -> {
            performViewCategoryClick(1);
        });

        mViewCategory.setOnClickListener(view -> {
            performViewCategoryClick(2);
        });

        mViewStatus.setOnClickListener(view -> {
            performViewStatusClick();
        });
        // Outside the test environment the category red dot is left as the layout defines it.
        if (!AppConfig.isTestEnvironment) return;
        // 显示类型筛选上的红点提示
        View dot = findViewById(R.id.id_filter_category_dot);
        dot.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mock_exam;
    }

    private void setListener() {
        // The left view finishes the host activity, which is the back action when the fragment is
        // shown with home-as-up.
        mSToolBar.getLeftView().setOnClickListener(view -> {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        mSToolBar.setRightClickListener(view -> {
            MockExamRecordsActivity.startActivity(getActivity());
        });
        // The clicked item is looked up by position in the adapter's current data, and its id and
        // vip flag are passed to FreeAlbumActivity.
        mAdapter.setOnRecyclerViewItemClickListener((item, position) -> {
            List<FreeAlbumItemEntity> data = mAdapter.getData();
            FreeAlbumItemEntity freeAlbumItemEntity = data.get(position);
            FreeAlbumActivity.startActivity(getActivity(), freeAlbumItemEntity.id, freeAlbumItemEntity.vip);
        });
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The returned root is the status bar wrapper around the base layout, not the layout
        // itself.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return StatusBarWrapperView.wrap(getContext(), view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The screen analytics label is sent on each attach, before any view exists.
        AnalyticsEventAgent.getInstance().ScreenLabelMock();
    }

    @Override
    protected void onRefresh(int refreshType) {
        super.onRefresh(refreshType);
        // Both branches wait for user info first, so access token and VIP state are in place
        // before parameters are built.
        AppConfigHelper.instance().makeSureUserInfoExist(status -> {
            if (!XSNetUtils.isNetAvailableFast()) {
                // mAdapter is only created by initUI after a network check, so it may still be
                // null here.
                if (mAdapter != null) {
                    mAdapter.refreshUIAccordingToTheErrorState(mRefreshState);
                }
                // Offline, the spinner is stopped without a request and the adapter only receives
                // the error state.
                closeSwipeRefreshLayoutRefresh();
            } else {
                // Back to the first page; stored conditions are reloaded from disk before the
                // request so the parameters match the last saved selection.
                mPager = 1;
                FilterConditionCache.getSingleInstance().loadDiskCondition();
                getFilterList();
            }
            // Runs online and offline alike, so the filter labels are refreshed whenever condition
            // data arrives.
            performFilterCache();
        });
    }

    @Override
    public void onRefresh() {
        // Calls from RefreshDispatcher are treated as refresh type 1; event 50100 uses type 2.
        onRefresh(1);
    }

    private void performViewCategoryClick(int position) {
        showViewFilterPopUpWindow(position);
    }

    /**
     * Requires initFilterItem to have bound the four TextViews, since each label is written
     * straight into its view.
     */
    public void updateFilterTxt() {
        String area = FilterConditionCache.getSingleInstance().getFilterAreaText();
        updateArea(area);
        String typeText = FilterConditionCache.getSingleInstance().getFilterTypeText();
        updateCategory(typeText);
        String gradeText = FilterConditionCache.getSingleInstance().getFilterGradeText();
        updateGrade(gradeText);
        String statusText = FilterConditionCache.getSingleInstance().getFilterStatusText();
        updateStatus(statusText);


    }


    private void getFilterList() {
        getFilterList(false);
    }

    private void getFilterList(boolean onlyType) {
        // The map comes from the cache with the user's filter choices; the common parameters are
        // added to the same map.
        Map<String, String> params = FilterConditionCache.getSingleInstance().getFilterParams();
        getFilterMockExamParams(params);
        if (onlyType) {
            // Put after the common parameters so the sprint type 161 overrides any cached type
            // value.
            params.put("type", String.valueOf(ID_SPRINT));
        }
        RetrofitRequestManager<MockExamItemPagerEntity> manager = new RetrofitRequestManager<>(getActivity());
        manager.setSourceObservable(MoldTestRSManager.getInstance().getFilterList(params));
        manager.setObserverCallback(new ObserverCallback<MockExamItemPagerEntity>() {
            @Override
            public void onSuccess(MockExamItemPagerEntity data) {
                List<FreeAlbumItemEntity> arrayCustomItemEntities = data.freeAlbums;
                if (arrayCustomItemEntities == null) {
                    // A missing album list becomes empty, so the adapter always gets a list and
                    // shows its empty state instead of failing.
                    arrayCustomItemEntities = new ArrayList<>();
                }
                // Null until initUI has run online once; a refresh can come before that.
                if (mAdapter != null) {
                    mAdapter.refreshUIAccordingToTheCorrectState(mRefreshState, arrayCustomItemEntities, mRecyclerView);
                }
                // Called on success and on failure, so the swipe spinner never stays on after a
                // request ends.
                closeSwipeRefreshLayoutRefresh();
            }

            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
                if (mAdapter != null) {
                    mAdapter.refreshUIAccordingToTheErrorState(mRefreshState);
                }
                closeSwipeRefreshLayoutRefresh();
            }
        });
        manager.subscribe();
    }

    private Map<String, String> getFilterMockExamParams(Map<String, String> params) {

        // The page is always "1" in practice, and is_vip is "1" for VIP users and "0" otherwise;
        // callers ignore the returned map.
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("page", String.valueOf(mPager));
        String isShow = UserInfo2.getInstance().isVip() ? "1" : "0";
        params.put("is_vip", isShow);
        return params;
    }

    private void performFilterCache() {
        FilterConditionCache.getSingleInstance().getConditionData(new XSObserver<MockFilterEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MockFilterEntity data) {
                // The filter bar is made visible only once condition data has arrived, and then
                // its four labels are filled from the cache.
                mFilterLayout.setVisibility(View.VISIBLE);
                updateFilterTxt();
                // 红点引导尚未展示过时打开运营入口
                if (AppConfig.isTestEnvironment && !XSSpUtil.getSingleInstance().getBoolean("red_dot")) {
                    CoreRouter.getInstance().openOperation();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置Title中的市名称
     */
    private void updateCity() {
        // Reads the stored current city name and shows it as the toolbar title.
        MoldTestSPUtilsManager moldTestSPUtilsManager = MoldTestSPUtilsManager.getInstance(getActivity());
        String currentCityName = moldTestSPUtilsManager.readCurrentCityName();
        mSToolBar.setCenterTxt(currentCityName);
    }

    /**
     * 更新区域
     */
    private void updateArea(String txt) {
        updateText(mViewArea, txt);
    }

    /**
     * 更新类型
     */
    private void updateCategory(String txt) {
        updateText(mViewCategory, txt);
    }

    /**
     * 更新年级
     */
    private void updateGrade(String txt) {
        updateText(mViewGrade, txt);
    }

    /**
     * 更新状态
     */
    private void updateStatus(String txt) {
        updateText(mViewStatus, txt);
    }

    /**
     * Shared by the four update methods, so all filter labels are written the same way.
     */
    private void updateText(TextView view, String txt) {
        view.setText(txt);
    }

    /**
     * filter条件点击
     *
     * @param position
     */
    private void showViewFilterPopUpWindow(int position) {
        // The popup anchors on the whole filter bar and gets the group index 0, 1 or 2 chosen in
        // initFilterItem.
        FilterPopUpWindow.showFilterCategoryPop(getActivity(), mFilterLayout, position);
    }

    private void performViewStatusClick() {
        FilterPopUpWindow.showFilterStatusPop(getActivity(), mFilterLayout);
    }


    private void refreshFilter() {
        // Starts from the first page and shows the spinner before fetching with the cached
        // conditions, without forcing the sprint type.
        mPager = 1;
        setSwipeRefreshLayoutRefreshState(true);
        getFilterList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener added in initUI is removed here, and the filter cache is cleared so a new
        // view starts from what loadDiskCondition reads on refresh.
        RefreshDispatcher.getInstance().removeListener(this);
        FilterConditionCache.resetCache();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        final int type = messageEvent.eventType;
        // Event types handled: 50100 reloads everything, 1 means a filter was changed, 50110
        // selects the sprint type (test environment only); others are ignored.
        switch (type) {
            case 50100:
                // The inherited mRefreshState is set to 2 before the reload so the adapter
                // callbacks use that state when they apply the result.
                mRefreshState = 2;
                onRefresh(2);
                break;
            case 1:
                mRefreshState = 2;
                updateFilterTxt();
                // The labels are updated first and the list is refetched with the new cached
                // conditions.
                refreshFilter();
                // 选中冲刺模考时隐藏红点
                if (AppConfig.isTestEnvironment && TextUtils.equals(
                        FilterConditionCache.getSingleInstance().getFilterParams().get("type"), String.valueOf(ID_SPRINT))) {
                    XSSpUtil.getSingleInstance().putBoolean("not_operation", true);
                    View dot = findViewById(R.id.id_filter_category_dot);
                    dot.setVisibility(View.GONE);
                }
                break;
            case 50110:
                // This return leaves the whole handler, so outside the test environment nothing
                // changes for 50110.
                if (!AppConfig.isTestEnvironment) return;
                mRefreshState = 2;
                updateFilterTxt();
                FilterConditionCache.getSingleInstance().getConditionData(new XSObserver<MockFilterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MockFilterEntity data) {
                        mFilterLayout.setVisibility(View.VISIBLE);
                        List<MockFilterEntity.TypeBean> type = data.getType();
                        // Scans the type list for value 161 and stops at the first match; e.g. if
                        // it is at index 3, slot 2 (category) gets that entry and index 3 is saved
                        // as selected.
                        for (int i = 0, size = type.size(); i < size; i++) {
                            MockFilterEntity.TypeBean typeBean = type.get(i);
                            if (typeBean.getValue() == 161) {
                                ConditionDetailEntity detailEntity = new ConditionDetailEntity();
                                detailEntity.id = typeBean.getValue();
                                detailEntity.txt = typeBean.getText();
                                detailEntity.isSelected = true;
                                // Slot 2 is the category group, the same index the category click
                                // passes to the popup; the choice is saved to disk so later
                                // refreshes reload it.
                                FilterConditionCache.getSingleInstance().saveConditionDetail(2, detailEntity);
                                FilterConditionCache.getSingleInstance().saveSelectConditionDetail(i);
                                FilterConditionCache.getSingleInstance().saveDiskCondition();
                                updateCategory(typeBean.getText());
                                break;
                            }
                        }
                        // Runs whether or not a match was found, and the request forces type 161
                        // in either case.
                        getFilterList(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            default:
        }
    }

}
