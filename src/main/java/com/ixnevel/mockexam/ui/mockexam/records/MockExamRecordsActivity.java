/*
 * Shows exam records in a two-page pager, with completed records on page 0 and unfinished ones on
 * page 1, and a tap on a record opens the matching screen. onCreate builds both adapters and their
 * RecyclerViews, wires them into the ViewPager and tab strip, and only then calls onRefresh,
 * because the request callbacks render into those fields. onRefresh starts two independent loads
 * through request, and each load replaces one list with page 1 of its records. An event of one
 * type re-runs onRefresh, so both lists reload.
 */
package com.ixnevel.mockexam.ui.mockexam.records;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.network.RetrofitRequestManager;
import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.adapter.MockRecordsCompletedAdapter;
import com.ixnevel.mockexam.adapter.MockRecordsUnCompletedAdapter;
import com.ixnevel.mockexam.core.network.MoldTestRSManager;
import com.ixnevel.mockexam.entity.v0.MockExamRecordsEntity;
import com.ixnevel.mockexam.widget.MockTabLayout;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 模考记录：已完成（打开战报）与未完成（回到模考首页继续）两页，右上角进入待上传
 */
public class MockExamRecordsActivity extends BaseActivity {

    /**
     * Built once in onCreate; every refresh writes into these same instances, and the pager shows
     * these exact views as its pages.
     */
    private MockRecordsCompletedAdapter mCompletedAdapter;
    private MockRecordsUnCompletedAdapter mUnCompletedAdapter;
    private RecyclerView mCompletedView;
    private RecyclerView mUnCompletedView;

    public static void startActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, MockExamRecordsActivity.class));
        }
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exam_records);
        SToolBar toolBar = findViewById(R.id.id_records_tool_bar);
        toolBar.setCenterTxt("模考记录");
        toolBar.setRightTxt("待上传");
        toolBar.setLeftClickListener(v -> finish());
        toolBar.setRightClickListener(v -> CoreRouter.getInstance().openPendingUpload());

        // Both adapters start empty and are filled later by request. Load-more is given false for
        // each, and onRefresh only ever asks for page 1.
        mCompletedAdapter = new MockRecordsCompletedAdapter(this, new ArrayList<>());
        mCompletedAdapter.openLoadMore(false);
        mCompletedAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Reads the tapped record by position from the adapter's current data, which each
            // refresh replaces.
            MockExamRecordsEntity item = mCompletedAdapter.getData().get(position);
            // 评分中的记录还没有战报
            if (item.scoreStatus == 0) {
                return;
            }
            // Any scoreStatus other than 0 opens the report by the record's id.
            CoreRouter.getInstance().openSchoolReport(this, item.id, false, new RouterNavigationLogger());
        });
        mUnCompletedAdapter = new MockRecordsUnCompletedAdapter(this, new ArrayList<>());
        mUnCompletedAdapter.openLoadMore(false);
        mUnCompletedAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            MockExamRecordsEntity item = mUnCompletedAdapter.getData().get(position);
            // An unfinished record reopens the answer home with its created, pagerId, taskId and
            // astring values passed through unchanged.
            CoreRouter.getInstance().openAnswerHome(this, item.created, item.pagerId, item.taskId, item.astring, false,
                    new RouterNavigationLogger());
        });
        // Both lists must exist before the pager adapter and before onRefresh, since
        // instantiateItem and the request callbacks read these fields.
        mCompletedView = listOf(mCompletedAdapter);
        mUnCompletedView = listOf(mUnCompletedAdapter);

        ViewPager pager = findViewById(R.id.id_records_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity. A View can have only one parent, so destroyItem must remove it before
                // it is added again.
                View page = position == 0 ? mCompletedView : mUnCompletedView;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        MockTabLayout tabLayout = findViewById(R.id.id_records_tab);
        tabLayout.setViewPager(pager);
        // The first load runs only after the adapters, views and pager are wired.
        onRefresh(1);
    }

    /**
     * Builds a vertical RecyclerView around any adapter, so both record lists share one setup.
     */
    private RecyclerView listOf(RecyclerView.Adapter adapter) {
        RecyclerView view = new RecyclerView(this);
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
        return view;
    }

    @Override
    protected void onRefresh(int state) {
        Map<String, String> params = new HashMap<>();
        // The access token is read again on every refresh, and both requests get the same token
        // and page 1.
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("page", "1");
        // The two loads are independent: either may fail or finish first without affecting the
        // other list.
        request(MoldTestRSManager.getInstance().getCompletedPaperList(params), mCompletedAdapter, mCompletedView);
        request(MoldTestRSManager.getInstance().getUnfinishedPaperList(params), mUnCompletedAdapter, mUnCompletedView);
    }

    private void request(Observable<BaseEntity<List<MockExamRecordsEntity>>> source,
                         BaseAdapter<MockExamRecordsEntity> adapter, RecyclerView view) {
        // A new manager is made per call, so the two loads never share one. Nothing is sent until
        // subscribe runs, after the source and callback are set.
        RetrofitRequestManager<List<MockExamRecordsEntity>> manager = new RetrofitRequestManager<>(this);
        manager.setSourceObservable(source);
        manager.setObserverCallback(new ObserverCallback<List<MockExamRecordsEntity>>() {
            @Override
            public void onSuccess(List<MockExamRecordsEntity> data) {
                // A null payload becomes an empty list, so the adapter is never given null.
                adapter.refreshUIAccordingToTheCorrectState(BaseAdapter.REFRESH_STATE_INIT,
                        data == null ? new ArrayList<>() : data, view);
            }

            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
                adapter.refreshUIAccordingToTheErrorState(BaseAdapter.REFRESH_STATE_INIT);
            }
        });
        manager.subscribe();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        // 交卷后刷新记录
        if (event.eventType == 50100) {
            onRefresh(1);
        }
    }
}
