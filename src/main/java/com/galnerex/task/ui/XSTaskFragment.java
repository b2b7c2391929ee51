/*
 * Shows the user's started assignments as a horizontally paged, snapping card list with a position
 * indicator, and reacts to bus events and push payloads. initView only asks AppConfigHelper to
 * make sure user info exists. initContentView binds the views, builds the adapter, starts the
 * reupload helper and calls mCoreHandler.load(). The UnfinishedWorkView callbacks switch the
 * status, loading and refresh containers through setStateVisibility. A header shows a reupload
 * error tip and a sliding success banner with a running count. The banner's timeout is a Handler
 * message 100 queued after messageDelay.
 */
package com.galnerex.task.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.utils.statusbar.StatusBarWrapperView;
import com.example.ui.widget.XSRecyclerView;
import com.example.ui.widget.XSSwipeRefreshLayout;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSCommonFragment;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.ixnevel.corelib.entity.JPushExtraEntity;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.net.MockReUploadHelper;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.task.R;
import com.galnerex.task.ui.adapter.TaskItemDecoration;
import com.galnerex.task.ui.adapter.tasks.EmptyRecordItemHandler;
import com.galnerex.task.ui.adapter.tasks.UnfinishedTaskHandler;
import com.galnerex.task.ui.adapter.tasks.XSTaskAdapter;
import com.galnerex.task.ui.presenter.UnStartedPresenter;
import com.galnerex.task.ui.view.UnfinishedWorkView;

import java.util.HashMap;
import java.util.List;

/**
 * 作业list
 */
public class XSTaskFragment extends XSCommonFragment<UnStartedPresenter, UnfinishedWorkView>
        implements UnfinishedWorkView, SwipeRefreshLayout.OnRefreshListener {
    private static final String HOME_AS_UP_KEY            = "isDisplayHomeAsUpEnabled";
    /**
     * Count passed to every startUploadMock call.
     */
    private static final int    UPLOAD_MOCK_COUNT         = 5;
    XSSwipeRefreshLayout refreshLayout;
    ViewGroup notCompleteLayout;
    View statusLayout;
    XSRecyclerView recyclerView;
    LinearLayout   headerInfoLayout;
    SToolBar  toolBar;
    TextView  errorTipView;
    TextView  refreshTextView;
    TextView  successView;
    TextView  processText;
    View      refreshContainer;
    View      loadingView;
    XSTaskAdapter adapter;
    Context       context;
    long lastTime;
    /**
     * animDuration is the banner slide time in both directions; messageDelay is how long the
     * banner waits before message 100 is delivered.
     */
    private long animDuration = 500L;
    private long messageDelay = 4000;
    private Handler handler = new Handler(new FragmentHandlerCallback(this));
    // 当前已经补传完的条数
    int uploadCount = 0;

    public XSTaskFragment() {
    }

    /**
     * Default instance with the toolbar's left view hidden.
     */
    public static XSTaskFragment newInstance() {
        return createInstance(false);
    }

    /**
     * Stores the flag in the arguments Bundle, which the framework restores with the fragment;
     * initContentView reads it back.
     */
    public static XSTaskFragment createInstance(boolean displayHomeAsUp) {
        XSTaskFragment fragment = new XSTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HOME_AS_UP_KEY, displayHomeAsUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Slides the banner up by its own layout height over animDuration; the end of the animation is
     * handled by FragmentAnimationListener.
     */
    final void hideSuccessView() {
        int height = successView.getLayoutParams().height;
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -height);
        animation.setDuration(animDuration);
        animation.setAnimationListener(new FragmentAnimationListener(this));
        successView.startAnimation(animation);
    }

    /**
     * The weight is 2 only when both the error tip and the not-started block are visible,
     * otherwise 1. Width -1 is MATCH_PARENT, and height 0 lets the weight set the height inside
     * the parent LinearLayout.
     */
    private void updateHeaderWeight() {

        float weight = 1;
        if (errorTipView.getVisibility() == View.VISIBLE && notCompleteLayout.getVisibility() == View.VISIBLE) {
            weight = 2;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, weight);
        headerInfoLayout.setLayoutParams(params);
    }

    /**
     * Hides the tip when the helper has no error text. The background is chosen even while the tip
     * is hidden: the fail drawable when the second value of getMockStateNum is positive, otherwise
     * the error drawable. The header weight is then recomputed, because the tip's visibility may
     * have changed.
     */
    final void updateMockErrorTip() {
        String errorTip = MockReUploadHelper.getInstance(context).getErrorTip();
        if (TextUtils.isEmpty(errorTip)) {
            errorTipView.setVisibility(View.GONE);
        } else {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(errorTip);
        }
        if (MockReUploadHelper.getInstance(context).getMockStateNum().second > 0) {
            errorTipView.setBackgroundDrawable(XSResourceUtil.getDrawableCompat(R.drawable.bg_mock_reupload_fail));
        } else {
            errorTipView.setBackgroundDrawable(XSResourceUtil.getDrawableCompat(R.drawable.bg_mock_reupload_error));
        }
        updateHeaderWeight();
    }


    /**
     * A new banner slides in only when none is showing; otherwise only the text changes and the
     * timeout restarts. uploadCount is never reset here, so the banner shows a running total; the
     * third success reads 3.
     */
    private void updateUploadCount() {
        uploadCount++;
        // 当前没有正在显示的
        if (successView.getVisibility() == View.GONE) {
            showUploadSuccess(uploadCount, true);
        } else {
            showUploadSuccess(uploadCount, false);
        }
    }

    @Override
    public void showLoading() {
        // Only stops the swipe spinner; the three state containers keep their visibility.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshEmptyState() {
        refreshLayout.setRefreshing(false);
        if (adapter.isEmptyData()) {
            if (!XSNetUtils.isNetAvailableFast()) {
                setStateVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
            } else {
                setStateVisibility(View.GONE, View.GONE, View.GONE);
            }
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_layout_task;
    }

    @Override
    public void showStartedWorks(List<XSUnFinishAppWorkListEntity.StartedBean> items) {
        // Replaces the list contents and resets the indicator to item 1 of items.size(), because
        // the list restarts at its first card.
        setStateVisibility(View.GONE, View.GONE, View.GONE);
        toolBar.setRightVisibility(View.VISIBLE);
        adapter.clear();
        adapter.addAll(items);
        updateScrollProcess(items.size(), 1);
    }

    @Override
    protected void initView() {
        // View binding waits in initContentView until the user info check completes.
        AppConfigHelper.instance().makeSureUserInfoExist(TaskFragmentCompleteListener.create(this));
    }

    /**
     * 用户信息就绪后初始化界面并加载作业
     */
    final void initContentView(int state) {
        toolBar = (SToolBar) fIb(R.id.id_task_work_tool_bar);
        recyclerView = (XSRecyclerView) fIb(R.id.id_task_work_recycle_view);
        loadingView = fIb(R.id.loading_view);
        refreshContainer = fIb(R.id.rv_refresh_layout);
        headerInfoLayout = (LinearLayout) fIb(R.id.headerInfoLl);
        statusLayout = fIb(R.id.id_status_layout);
        fIb(R.id.text_fresh_homework).setOnClickListener(v -> onRefresh());
        // The status and loading views show while the first load runs; the refresh container stays
        // hidden.
        setStateVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        adapter = new XSTaskAdapter();
        // Delegates are keyed by item class, so started works and no-class items each get their
        // own handler.
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        delegates.put(XSUnFinishAppWorkListEntity.StartedBean.class, new UnfinishedTaskHandler());
        delegates.put(XSTaskAdapter.NoClassItem.class, new XSTaskAdapter.NoClassItemHandler());
        adapter.addItemDelegate(delegates);
        StatusParams emptyEntity = new StatusParams();
        EmptyRecordItemHandler emptyDelegate = new EmptyRecordItemHandler();
        emptyEntity.tipsRes = R.string.txt_task_todaty_no_work;
        // When the adapter is empty it shows txt_task_todaty_no_work through
        // EmptyRecordItemHandler.
        Pair pair = Pair.create(emptyEntity, emptyDelegate);
        adapter.setEmptyLayout(pair);
        WrapperLinerLayoutManager manager = new WrapperLinerLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper makes each fling settle on a single card.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        processText = (TextView) fIb(R.id.id_task_tv_process);
        toolBar.setRightClickListener(v -> CoreRouter.getInstance().openTaskRecord());
        recyclerView.addItemDecoration(new TaskItemDecoration());
        // Each scroll rescales the cards and moves the indicator.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                updateItemScale(view, manager);
            }
        });
        // After a layout pass, before any scroll, the first visible card is set to full height and
        // the second to 0.9; the null checks cover lists with zero or one child.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (recyclerView.getChildCount() < 3) {
                if (recyclerView.getChildAt(1) != null) {
                    recyclerView.getChildAt(1).setScaleY(0.9f);
                }
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild != null) {
                    firstChild.setScaleY(1.0f);
                }
            } else {
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild != null) {
                    firstChild.setScaleY(1.0f);
                }
                View secondChild = recyclerView.getChildAt(1);
                if (secondChild != null) {
                    secondChild.setScaleY(0.9f);
                }
            }
        });
        notCompleteLayout = (ViewGroup) fIb(R.id.id_task_not_complete_layout);
        refreshLayout = (XSSwipeRefreshLayout) fIb(R.id.id_task_refresh_swf);
        // The spinner starts on; showLoading, refreshEmptyState and showNoTasks turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(XSResourceUtil.getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnabled(true);
        toolBar.setRightVisibility(View.GONE);
        refreshTextView = (TextView) fIb(R.id.id_task_tv_refresh);
        refreshTextView.setOnClickListener(new RefreshClickListener(this));
        errorTipView = (TextView) fIb(R.id.errorTipTv);
        successView = (TextView) fIb(R.id.successTv);
        errorTipView.setOnClickListener(new ErrorTipClickListener(this));
        // The helper must be active before the upload starts; the tip then shows whatever error
        // state the helper already holds.
        MockReUploadHelper.getInstance(context).setIsActive(true);
        MockReUploadHelper.getInstance(context).startUploadMock(UPLOAD_MOCK_COUNT);
        updateMockErrorTip();
        Bundle arguments = getArguments();
        // Missing arguments mean no back arrow. INVISIBLE, unlike GONE, keeps the left view's
        // space in the toolbar layout.
        boolean displayHomeAsUp = arguments != null ? arguments.getBoolean(HOME_AS_UP_KEY) : false;
        toolBar.getLeftView().setVisibility(!displayHomeAsUp ? View.INVISIBLE : View.VISIBLE);
        toolBar.getLeftView().setOnClickListener(FragmentClickListener.create(this));
        // Loading starts only after every view and listener above is bound.
        mCoreHandler.load();
    }

    @Override
    public void showNotStartedWorks(List<XSUnFinishAppWorkListEntity.NoStartBean> beans) {
        // Showing the block can change the header weight, so it is recomputed; the click listener
        // captures this call's beans.
        notCompleteLayout.setVisibility(View.VISIBLE);
        updateHeaderWeight();
        notCompleteLayout.findViewById(R.id.id_task_not_complete_tv)
                         .setOnClickListener(new RouteListClickListener(this, beans));
    }

    @Override
    public void onAttach(Context context) {
        // The context is kept for MockReUploadHelper and the push routing; an analytics screen
        // event is logged on every attach.
        super.onAttach(context);
        AnalyticsEventAgent.getInstance().ScreenLabelTask();
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is returned wrapped by StatusBarWrapperView.
        return StatusBarWrapperView.wrap(getContext(), view);
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        super.onEventHandler(event);
        // Types 23 and 60000100 refresh the list. Type 33 carries a push payload. Type 50113
        // carries a user id and restarts the reupload for that user. Type 60000101 carries a
        // Boolean flag: true counts one upload and refreshes, and the tip is updated either way.
        switch (event.eventType) {
            case 23:
            case 60000100:
                onRefresh();
                break;
            case 33:
                JPushExtraEntity entity = (JPushExtraEntity) event.data;
                if (entity != null) {
                    handlePushEntity(context, entity);
                }
                break;
            case 50113:
                String userId = (String) event.data;
                onRefresh();
                MockReUploadHelper.getInstance(context).setIsActive(true);
                MockReUploadHelper.getInstance(context).startUploadMock(UPLOAD_MOCK_COUNT, userId);
                updateMockErrorTip();
                break;
            case 60000101:
                if ((Boolean) event.data) {
                    updateUploadCount();
                    onRefresh();
                }
                updateMockErrorTip();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here as well, so refreshes triggered by events or clicks also
        // show it.
        refreshLayout.setRefreshing(true);
        mCoreHandler.fetchUnFinished();
    }

    @Override
    public void showNoTasks() {
        // Hides the record button and every state container, then lets the adapter render its
        // empty layout.
        refreshLayout.setRefreshing(false);
        toolBar.setRightVisibility(View.GONE);
        setStateVisibility(View.GONE, View.GONE, View.GONE);
        adapter.showEmpty();
    }

    @Override
    public void onRefreshRequested() {

    }

    @NonNull
    @Override
    public UnfinishedWorkView getUIOperational() {
        return this;
    }

    @Override
    protected UnStartedPresenter getPresenter() {
        return new UnStartedPresenter();
    }

    /**
     * padding is the left edge a centred card would have, taken from the first child's width.
     * Cards at or left of it shrink from 1.0 toward 0.9 as they move left; cards right of it grow
     * from 0.9 toward 1.0 as they approach it. Example: width 1000 and card 800 give padding 100.
     * A card at left 100 gives scale 0 and height 1.0. One at left 900 gives scale 0 and height
     * 0.9. One at left 500 gives (900-500)/800 = 0.5 and height 0.95. One at left -300 gives
     * (100+300)/800 = 0.5 and height 0.95.
     */
    final void updateItemScale(RecyclerView recyclerView, WrapperLinerLayoutManager layoutManager) {
        if (recyclerView != null && layoutManager != null) {
            int childCount = recyclerView.getChildCount();
            int itemViewWidth = childCount > 0 ? recyclerView.getChildAt(0).getWidth() : 0;
            int padding = (recyclerView.getWidth() - itemViewWidth) / 2;
            for (int i = 0; i < childCount; i++) {
                View itemView = recyclerView.getChildAt(i);
                float scale;
                if (itemView.getLeft() <= padding) {
                    if (itemView.getLeft() >= padding - itemView.getWidth()) {
                        scale = (padding - itemView.getLeft()) * 1.0f / itemView.getWidth();
                    } else {
                        scale = 1.0f;
                    }
                    itemView.setScaleY(1.0f - scale * 0.1f);
                } else {
                    if (itemView.getLeft() <= recyclerView.getWidth() - padding) {
                        scale = (recyclerView.getWidth() - padding - itemView.getLeft()) * 1.0f / itemView.getWidth();
                    } else {
                        scale = 0.0f;
                    }
                    itemView.setScaleY(0.9f + 0.1f * scale);
                }
            }
            int total = adapter.getItemCount();
            // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully visible.
            // process is then 0 and the update is skipped, so mid-swipe the indicator keeps its
            // last value.
            int process = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            if (0 != process) {
                updateScrollProcess(total, process);
            }
        }
    }

    private void updateScrollProcess(int total, int process) {
        // The string resource is formatted with the current position first, then the total.
        processText.setText(XSResourceUtil.getString(R.string.txt_task_job_scroll_process, process, total));
    }

    /**
     * Types 0 and 1 open the answer flow, and type 2 opens a report; when paper_id is "0" both
     * route by result id instead. TextUtils.equals treats a null paperId as not equal, so null
     * takes the else branch. Other types do nothing.
     */
    private void handlePushEntity(Context context, JPushExtraEntity entity) {
        int open = entity.type;
        String taskId = entity.task_id;
        String paperId = entity.paper_id;
        String reportId = entity.result_id;
        switch (open) {
            case 0:
            case 1:
                if (TextUtils.equals("0", paperId)) {
                    CoreRouter.getInstance().openInteractiveTaskByResult(reportId);
                } else {
                    CoreRouter.getInstance().openAnswerHome(context, entity.created,
                                                            paperId, taskId, entity.astring, true, new ExamModuleLostHandler(this));
                }
                break;
            case 2:
                if (TextUtils.equals(paperId, "0")) {
                    CoreRouter.getInstance().openTaskRecordByResultId(reportId);
                } else {
                    CoreRouter.getInstance().openSchoolReport(context, reportId, false, new ExamModuleMissingHandler(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * When isNew, the banner slides down from -height into place; otherwise the pending message
     * 100 is removed, so the timeout restarts from this success. In both cases the text shows
     * successCount and a new message 100 is queued after messageDelay.
     */
    private void showUploadSuccess(int successCount, boolean isNew) {
        if (isNew) {
            int height = successView.getLayoutParams().height;
            successView.setVisibility(View.VISIBLE);
            final TranslateAnimation animation = new TranslateAnimation(0, 0, -height, 0);
            animation.setDuration(animDuration);
            successView.startAnimation(animation);
        } else {
            handler.removeMessages(100);
        }
        successView.setText(String.format("%d份记录上传成功", successCount));
        handler.sendEmptyMessageDelayed(100, messageDelay);
    }

    /**
     * 设置 刷新时的状态
     */
    final void setStateVisibility(int status, int loadingVisibility, int refreshVisibility) {
        // The arguments, in order, set the status layout, the loading view and the refresh
        // container; each takes a View visibility constant.
        statusLayout.setVisibility(status);
        loadingView.setVisibility(loadingVisibility);
        refreshContainer.setVisibility(refreshVisibility);
    }
}
