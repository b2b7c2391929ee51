/*
 * An Android fragment that shows a paged list of dubbing videos under a "today recommended" header
 * grid, which shows four videos at a time and moves to the next four on each tap of the header's
 * refresh button. setupViews calls initUI, which waits for user info and, when online, builds both
 * adapters and the unattached header in initRecyclerView. A refresh (swipe, dispatcher or bus
 * events) resets the page to 1 and sends the list and recommendation requests together. Because
 * either reply may arrive first, shared flags attach the header only once both have succeeded.
 * Item clicks open the video page for free items or VIP users and otherwise show a VIP prompt.
 */
package com.ixnevel.dubbing.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.example.ui.entity.PopupEntity;
import com.example.ui.utils.statusbar.StatusBarWrapperView;
import com.example.ui.widget.DubbingSelectButton;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.popup.GridSelectPopup;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.BaseFragment;
import com.ixnevel.corelib.core.oldnetwork.RequestTypeEnum;
import com.ixnevel.corelib.core.oldnetwork.RequestUtil;
import com.ixnevel.corelib.entity.StudySectionEntity;
import com.ixnevel.corelib.entity.StudySectionItemEntity;
import com.ixnevel.corelib.entity.data.DubbingVideoData;
import com.ixnevel.corelib.entity.data.DubbingVideoListData;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.dubbing.adapter.DubbingFraAdapter;
import com.ixnevel.dubbing.adapter.DubbingRecommendAdapter;
import com.ixnevel.mod_dub.R;
import com.galnerex.mrouter.callback.RefreshListener;
import com.galnerex.mrouter.callback.RouterNavigationLogger;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.galnerex.mrouter.account.RefreshDispatcher;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.List;

public class DubbingFragment extends BaseFragment implements RefreshListener {
  /**
   * Arguments key for showing the toolbar's back view; newInstance writes the same text as a
   * literal, so both must change together.
   */
  private static final String BUNDLE_DISPLAY_HOME = "isDisplayHomeAsUpEnabled";
  private SToolBar mStoolBar;
  private TextView mTextFreshView;
  private DubbingFraAdapter mHotAdapter;
  private RecyclerView mRecyclerView;
  private RelativeLayout mNoNetworkView;

  private LinearLayout mTopSelectLayout;
  private GridSelectPopup mSelectPopupWindow;
  private PopupEntity mLeftEntity;
  private PopupEntity mRightEntity;
  private DubbingSelectButton mLeftButton;
  private DubbingSelectButton mRightButton;
  /**
   * 1-based page sent with each list request: refresh sets it to 1, load-more adds one, and a
   * failed request takes one back while it is above 1.
   */
  private int mPage = 1;
  /**
   * Set true when the filter query is sent and again on its success, and false when it fails.
   */
  private boolean mIsVideoGetQueryRun = false;
  private static final String TAG = "DubbingFragment";
  private View headerView;
  private RecyclerView mRecommendRecyclerView;
  private DubbingRecommendAdapter mRecommendAdapter;
  /**
   * Full recommendation list from the last successful TODAY_RECOMM reply; the header shows it four
   * items at a time.
   */
  private List<DubbingVideoData> mYuanDatas;
  /**
   * Number of complete groups of four in mYuanDatas, counted by measureForsize.
   */
  private int mForSize = 0;
  /**
   * Index of the next group of four that updateRecommendAdapter will show.
   */
  private int mCurrentForSize = 0;
  /**
   * Set by the recommendation and list replies; the first reply that finds both true attaches
   * headerView, and isAddHeadView keeps it from being attached again.
   */
  private boolean isTodayHotFinish;
  private boolean isVideoListFinish;
  private boolean isAddHeadView;
  private SwipeRefreshLayout mSwipeRefreshLayout;
  private int mDy;

  /**
   * Shared timestamp used as the base for the elapsed-time logs; it is also copied into
   * DubbingVideoListData.start before each list request.
   */
  public static long start;

  @Override
  protected int getFragmentLayoutId() {
    return R.layout.fragment_dubbing;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    AnalyticsEventAgent.getInstance().ScreenLabelDubbing();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    return StatusBarWrapperView.wrap(getContext(), view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes the listener that initRecyclerView registers, so the dispatcher stops calling a
    // fragment whose views are gone.
    RefreshDispatcher.getInstance().removeListener(this);
  }

  @Override
  public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
    int eventType = messageEvent.eventType;
    // Both event codes lead to the same refresh, with refresh type 2.
    if (eventType == 102) {
      onRefresh(2);
    } else if (eventType == 50000100) {
      onRefresh(2);
    }
  }

  @Override
  public void onLoadMoreRequested() {
    super.onLoadMoreRequested();
    // Offline, the page number is left unchanged, so the next load-more asks for the same page
    // again; the adapter shows its error state and the spinner stops.
    if (XSNetUtils.isNetAvailableFast()) {
      mPage = mPage + 1;
      sendVideoIndexList();
    } else {
      mHotAdapter.refreshUIAccordingToTheErrorState(mRefreshState);
      closeSwipeRefreshLayoutRefresh();
    }
  }

  @Override
  protected void onRefresh(int mRefreshType) {
    super.onRefresh(mRefreshType);
    // Requests are sent only after user info is ensured. Both requests go out at once and share
    // the reset page, so the list restarts at page 1 while the recommendations reload.
    AppConfigHelper.instance().makeSureUserInfoExist(new AppConfigHelper.OnCompleteBaseInfo() {
      @Override public void onComplete(int code) {
        if (!isCanShow()) {
          // Fragment 不可见直接忽略
          return;
        }
        if (XSNetUtils.isNetAvailableFast()) {
          mPage = 1;
          sendVideoIndexList();
          sendTodayRecomm();
        } else {
          closeSwipeRefreshLayoutRefresh();
        }
      }
    });
  }

  @Override
  public void onRefresh() {
    // The no-argument refresh (swipe to refresh) maps to refresh type 1.
    onRefresh(1);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Log.e("TAG","onViewCreated: "+(System.currentTimeMillis() - start));
  }

  /**
   * 初始化控件
   */
  @Override
  protected void setupViews() {
    mStoolBar = (SToolBar) findViewById(R.id.id_dubbing_tool_bar);
    mNoNetworkView = (RelativeLayout) findViewById(R.id.rv_no_network);
    mTextFreshView = (TextView) findViewById(R.id.text_fresh_homework);

    // The retry text re-runs the whole setup, so once the network is back the adapters and header
    // are built from scratch.
    mTextFreshView.setOnClickListener(view -> {
      initUI();
    });

    initUI();
  }

  private void initUI() {
    // Arguments are read here, before the asynchronous callback, and the callback captures them.
    Bundle bundle = getArguments();
    AppConfigHelper.instance().makeSureUserInfoExist(new AppConfigHelper.OnCompleteBaseInfo() {
      @Override public void onComplete(int code) {
        if (!isCanShow()) {
          // Fragment 不可见直接忽略
          return;
        }
        boolean isDisplayHomeAsUp = false;
        if (bundle != null) {
          isDisplayHomeAsUp = bundle.getBoolean(BUNDLE_DISPLAY_HOME, false);
        }
        // INVISIBLE rather than GONE keeps the toolbar's space for the back view when it is
        // hidden.
        mStoolBar.getLeftView().setVisibility(isDisplayHomeAsUp ? View.VISIBLE : View.INVISIBLE);
        mStoolBar.getLeftView().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Activity activity = getActivity();
            if (activity != null) {
              activity.finish();
            }
          }
        });
        initRecyclerView();
      }
    });
  }

  private void initRecyclerView() {
    // The network check decides between building the list and showing the no-network view;
    // offline, nothing below is created.
    if (XSNetUtils.isNetAvailableFast()) {
      mNoNetworkView.setVisibility(View.GONE);
      mStoolBar.setRightVisibility(View.VISIBLE);
      Bundle bundle = getArguments();
      boolean isDisplayHomeAsUp = false;
      if (bundle != null) {
        isDisplayHomeAsUp = bundle.getBoolean(BUNDLE_DISPLAY_HOME, false);
      }
      // The fragment registers itself for refresh dispatch on every online initUI, including
      // retries from the refresh text, until its view is destroyed.
      RefreshDispatcher.getInstance().addListener(this);
      // Both filters reset to id "0" on every online setup; their ids go into every list request
      // as the left and right filter values.
      mLeftEntity = new PopupEntity();
      mLeftEntity.id = "0";
      mLeftEntity.title = "全部";
      mRightEntity = new PopupEntity();
      mRightEntity.id = "0";
      mRightEntity.title = "全部";


      mRecyclerView = getGridLayoutRecyclerView(1, false);
      mSwipeRefreshLayout = getSwipeRefreshLayout(true, false);
      mStoolBar.setRightClickListener(new SToolBar.OnRightClickListener() {
        @Override public void onClick(View view) {
          DubbingHistoryActivity.startActivity(getActivity());
        }
      });

      // A new adapter replaces any earlier one, so a retry drops previously loaded pages;
      // load-more calls come back to this fragment.
      mHotAdapter = new DubbingFraAdapter(getActivity(), null);
      mHotAdapter.setOnLoadMoreListener(DubbingFragment.this);
      mRecyclerView.setAdapter(mHotAdapter);

      // Free items (free == 1) open directly. Other items open only when the VIP status is 1, and
      // otherwise show the VIP prompt.
      mHotAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
        DubbingVideoData data = mHotAdapter.getData().get(i);
        if (data.free == 1) {
          DubbingInfoActivity.startActivity(getActivity(), data.videoKey);
        } else {
          if (UserInfo2.getInstance().getVipStatus() == 1) {
            DubbingInfoActivity.startActivity(getActivity(), data.videoKey);
          } else {
            createVipDialog();
          }
        }
      });

      buildHeaderDubbingView();
    } else {
      mNoNetworkView.setVisibility(View.VISIBLE);
      mStoolBar.setRightVisibility(View.GONE);
    }
  }

  private void buildHeaderDubbingView() {
    if (null != mHotAdapter && mHotAdapter.getHeaderLayoutCount() == 0) {
      mHotAdapter.removeAllHeaderView();
    }

    // The header is inflated here but not attached; a request callback adds it to mHotAdapter once
    // both requests have succeeded.
    headerView =
        LayoutInflater.from(getActivity()).inflate(R.layout.header_recommend_view, null, false);
    mRecommendRecyclerView = headerView.findViewById(R.id.recycler_view);
    // A two-column vertical grid lays out the four recommendations as two rows of two.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecommendRecyclerView.setLayoutManager(layoutManager);
    // Kept invisible until the first recommendation reply fills it, so an empty grid never shows.
    mRecommendRecyclerView.setVisibility(View.INVISIBLE);

    mRecommendAdapter = new DubbingRecommendAdapter(getActivity(), null);
    mRecommendRecyclerView.setAdapter(mRecommendAdapter);

    headerView.findViewById(R.id.rv_refresh).setOnClickListener(v -> {
      // Each tap moves to the next group of four and wraps back to the first after the last full
      // group.
      updateRecommendAdapter();

    });

    mRecommendAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
      DubbingVideoData data = mRecommendAdapter.getData().get(i);
      if (data.free == 1) {
        DubbingInfoActivity.startActivity(getActivity(), data.videoKey);
      } else {
        if (UserInfo2.getInstance().getVipStatus() == 1) {
          DubbingInfoActivity.startActivity(getActivity(), data.videoKey);
        } else {
          createVipDialog();
        }
      }
    });
  }

  private void createVipDialog() {
   // With router payment enabled, the VIP center opens through the router. If that route cannot be
   // found, onLost falls back to the payment module, or to a toast when there is none. Otherwise a
   // VIP dialog is shown.
   if (AppConfig.getInstance().isRouterPayEnabled()) {
      CoreRouter.getInstance().openVipCenter(mActivity, new RouterNavigationLogger(){
        @Override
        public void onLost(Postcard postcard) {
          super.onLost(postcard);
          if (AppConfig.getInstance().getPaymentModule() != null) {
            AppConfig.getInstance().getPaymentModule().openPayment();
          } else {
            ToastUtils.showShort("未添加支付页面");
          }
        }
      });
    } else {
     DialogFactory.showVipDialog(mActivity);
   }
  }

  /**
   * 新建实例对象
   *
   * @return 对象
   */
  public static DubbingFragment newInstance() {
    return newInstance(false);
  }

  /**
   * 新建一个对象，外部使用工厂函数创建
   *
   * @return 内部对象
   */
  public static DubbingFragment newInstance(boolean isDisplayHomeAsUpEnabled) {
    DubbingFragment fragment = new DubbingFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isDisplayHomeAsUpEnabled", isDisplayHomeAsUpEnabled);
    fragment.setArguments(bundle);
    return fragment;
  }

  //计算今日推荐可切换的组数（每组4个）
  private void measureForsize() {
    int size = mYuanDatas.size();
    for (int i = 1; i <= size; i++) {
      if (i % 4 == 0) {
        mForSize++;
      }
    }
  }

  //获取headerView高度
  private int mHeaderViewHeight = 0;

  //测量header高度
  private int measureHeaderViewHeight() {
    // The height is cached once it is positive. It is the header's height minus its bottom layout,
    // and it is measured again while layout still reports 0.
    if (mHeaderViewHeight <= 0) {
      View headerView = mHotAdapter.getHeaderLayout();
      View bottomView = headerView.findViewById(R.id.header_bottom_layout);
      mHeaderViewHeight = headerView.getHeight() - bottomView.getHeight();
    }
    return mHeaderViewHeight;
  }

  /**
   * 获取今日推荐
   */
  private void sendTodayRecomm() {
    RequestUtil newInstance = RequestUtil.newInstance();
    newInstance.mOnHttpCallBack = new RequestUtil.OnHttpCallBack<List<DubbingVideoData>>() {

      @Override
      public void onSuccessful(RequestTypeEnum requestTypeEnum, List<DubbingVideoData> data) {
        // A new reply replaces the data and restarts group cycling at the first group, and the
        // counters are zeroed before measureForsize adds to mForSize.
        if (requestTypeEnum.equals(RequestTypeEnum.TODAY_RECOMM)) {
          mYuanDatas = data;
          mCurrentForSize = 0;
          mForSize = 0;

          isTodayHotFinish = true;
          if (isTodayHotFinish && isVideoListFinish && !isAddHeadView) {
            mHotAdapter.addHeaderView(headerView);
            isAddHeadView = true;
          }

          // Counting must come before updateRecommendAdapter, which uses mForSize to decide when
          // to wrap.
          measureForsize();
          updateRecommendAdapter();
          mRecommendRecyclerView.setVisibility(View.VISIBLE);

        }
        long currentTimeMillis = System.currentTimeMillis();

        long l = currentTimeMillis - start;

        Log.e("TAG", "sendTodayRecomm: "+l);



      }

      @Override
      public void onFailed(String errorMsg) {
        // If there is no activity, the failure is ignored; otherwise the recommendation grid shows
        // its error state.
        if (mActivity == null) return;
        mRecommendAdapter.refreshUIAccordingToTheErrorState(mRefreshState);
        closeSwipeRefreshLayoutRefresh();
        ToastUtils.showShort("网络错误：" + errorMsg);
      }
    };
    newInstance.sendTodayRecomm(AppConfig.getInstance().getAccessToken());
  }

  //Adapter更新今日推荐数据
  private void updateRecommendAdapter() {
    // Wraps before reading. With 10 items and mForSize 2, the calls show items 0–3, then 4–7, then
    // reset to 0 and show 0–3 again. With fewer than 4 items the method returns before anything is
    // shown.
    if (mCurrentForSize >= mForSize) {
      mCurrentForSize = 0;
    }
    if (mYuanDatas == null || mYuanDatas.size() < 4) return;
    List<DubbingVideoData> mCurrDatas = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      // Group g covers indexes 4g to 4g+3; because mCurrentForSize stays below mForSize, these
      // indexes stay inside the list.
      mCurrDatas.add(mYuanDatas.get(mCurrentForSize * 4 + i));
    }
    mCurrentForSize += 1;
    mRecommendAdapter.refreshUIAccordingToTheCorrectState(1, mCurrDatas,
        mRecommendRecyclerView);
  }

  /**
   * 发送VideoGetQuery的请求
   */
  private void sendVideoGetQuery() {
    mIsVideoGetQueryRun = true;
    RequestUtil getInstance = RequestUtil.newInstance();
    getInstance.mOnHttpCallBack = new RequestUtil.OnHttpCallBack<StudySectionEntity>() {
      @Override
      public void onSuccessful(RequestTypeEnum requestTypeEnum, StudySectionEntity data) {
        if (requestTypeEnum.equals(RequestTypeEnum.VIDEO_GET_QUERY)) {
          // Periods and types are each copied into PopupEntity lists, with id, name and selection
          // kept, so the two-column select popup can show them.
          List<StudySectionItemEntity> levelList = data.periods;
          ArrayList<PopupEntity> convertLevelList = new ArrayList<PopupEntity>();//转换后的等级list
          for (int i = 0; i < levelList.size(); i++) {
            StudySectionItemEntity studySectionItemEntity = levelList.get(i);
            PopupEntity popupEntity = new PopupEntity();
            popupEntity.id = studySectionItemEntity.id;
            popupEntity.title = studySectionItemEntity.name;
            popupEntity.isSelect = studySectionItemEntity.isSelect;
            convertLevelList.add(popupEntity);
          }

          List<StudySectionItemEntity> typeList = data.types;
          ArrayList<PopupEntity> convertTypeList = new ArrayList<PopupEntity>();//转换后的专辑类型list
          for (int i = 0; i < typeList.size(); i++) {
            StudySectionItemEntity studySectionItemEntity = typeList.get(i);
            PopupEntity popupEntity = new PopupEntity();
            popupEntity.id = studySectionItemEntity.id;
            popupEntity.title = studySectionItemEntity.name;
            popupEntity.isSelect = studySectionItemEntity.isSelect;
            convertTypeList.add(popupEntity);
          }

          mSelectPopupWindow.setData(convertLevelList, convertTypeList);
        }
        // The flag stays true after any success reply, whatever its request type.
        mIsVideoGetQueryRun = true;
      }

      @Override
      public void onFailed(String errorMsg) {
        mIsVideoGetQueryRun = false;
        ToastUtils.showShort("网络错误：" + errorMsg);
      }
    };
    getInstance.sendVideoGetQuery(AppConfig.getInstance().getAccessToken());
  }

  private void sendVideoIndexList() {
    RequestUtil getInstance = RequestUtil.newInstance();
    getInstance.mOnHttpCallBack = new RequestUtil.OnHttpCallBack<DubbingVideoListData>() {
      @Override
      public void onSuccessful(RequestTypeEnum requestTypeEnum, DubbingVideoListData data) {
        long l;
        // Only a VIP_INDEX_LIST reply updates the list; mRefreshState, kept by the base fragment,
        // tells the adapter whether to replace the data or append a page.
        if (requestTypeEnum.equals(RequestTypeEnum.VIDEO_INDEX_LIST)) {
          isVideoListFinish = true;
          // Whichever of the two replies comes second attaches the header; this check mirrors the
          // one in sendTodayRecomm.
          if (isTodayHotFinish && isVideoListFinish && !isAddHeadView) {
            mHotAdapter.addHeaderView(headerView);
            isAddHeadView = true;
          }
          mHotAdapter.refreshUIAccordingToTheCorrectState(mRefreshState, data.videoList,
              mRecyclerView);
          closeSwipeRefreshLayoutRefresh();
          l = System.currentTimeMillis();
          l -= start;

          Log.e("TAG", "sendVideoIndexList: "+l);


        }


      }

      @Override
      public void onFailed(String errorMsg) {
        // The page is taken back so the next load-more asks again for the page that failed, and it
        // never drops below 1.
        if (mPage > 1) {
          mPage = mPage - 1;
        }
        mHotAdapter.refreshUIAccordingToTheErrorState(mRefreshState);
        closeSwipeRefreshLayoutRefresh();
        ToastUtils.showShort("网络错误：" + errorMsg);
      }
    };
    long currentTimeMillis = System.currentTimeMillis();

    long l = currentTimeMillis - start;

    Log.e("TAG", "sendVideoIndexList start: "+l);

    //设置开始时间
    DubbingVideoListData.start = start;
    // The page is sent as a string together with the two filter ids set in initRecyclerView.
    getInstance.sendVideoIndexList(AppConfig.getInstance().getAccessToken(), mLeftEntity.id,
        mRightEntity.id, String.valueOf(mPage));
  }
}
