/*
 * Shows the topics of one subject in a grid placed in the header of a pull-to-refresh list.
 * onCreate reads a CourseBean and a type from the intent, initView builds the views, and initData
 * wires the shared TopicListRequest and the grid adapter and then asks for the first page. Results
 * arrive as EventBus2 events, which onEvent hands to TopicResultRunnable on the UI thread. That
 * runnable and the listener classes read and replace this activity's package-private fields
 * directly, and the event codes registered in initData are unregistered in onDestroy.
 */
package com.fenvolio.im.v205.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.sroll.list.ScrollGridView;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.campus.api.TopicListRequest;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.campus.activity.TopicSubjectStatisticsActivity;
import com.fenvolio.im.v2.campus.adapter.TopicTaskAdapter;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.frame.xhttp.bean.ClassData;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity implements View.OnClickListener, EventListener {

    final String TAG = TopicListActivity.class.getSimpleName();
    private ImageView titleIcon;
    private TextView titleText;
    private View titleBack;
    private Button subjectStatisticsButton;
    /**
     * Null when the intent had no "subjectItem" extra; every request path in this package checks
     * it first and then skips loading.
     */
    CourseBean course;
    View topicLayout;
    View errorView;
    XListView listView;
    TopicListRequest topicPresenter;
    TopicTaskAdapter topicAdapter;
    /**
     * The same list object is given to the grid adapter and read by TopicItemClickListener;
     * TopicResultRunnable swaps in a new list on a first page and appends to it on later pages.
     */
    List<TopicBean> topicList = new ArrayList<>();
    /**
     * Alias of this, passed as the request context by the refresh listener and the result
     * runnable.
     */
    Activity activity = this;
    /**
     * Comes from the "type" extra with a default of 0 and is passed unchanged to every page
     * request and to each activity opened from here.
     */
    int topicType = 0;
    private ScrollGridView gridView;
    //标记是否已安排延迟重置列表适配器
    int delayedLoadDone = 0;

    /**
     * Must run after the intent extras are read, because the statistics button's visibility
     * depends on topicType, and before initData, which needs gridView and titleText.
     */
    private void initView() {
        titleIcon = getTitleRightImage();
        titleIcon.setVisibility(View.GONE);

        titleText = getTitleTextView();

        titleBack =  findViewById(R.id.title_back);

        errorView = findViewById(R.id.img_error_again);

        subjectStatisticsButton = getFinishButton2();

        subjectStatisticsButton.setBackgroundResource(R.drawable.btn_selector_line_round_5_white_to_deep);
        // The statistics button is made visible only when topicType is not 1.
        if (topicType != 1) {
            subjectStatisticsButton.setVisibility(View.VISIBLE);
        }
        subjectStatisticsButton.setText(R.string.subject_statistics);
        titleBack.setOnClickListener(this);
        subjectStatisticsButton.setOnClickListener(this);

        // The retry view is shown by TopicResultRunnable when a load fails.
        errorView.setOnClickListener(new TopicRetryClickListener(this));

        listView = (XListView) findViewById(R.id.xlistview_campus_topic);
        // Load-more starts disabled; TopicResultRunnable turns it on after any page event that is
        // not flagged.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new TopicListRefreshListener(this));

        // The header is inflated with the context from getActivity() and added before any
        // adapter is set on the list.
        LayoutInflater boundInflater = LayoutInflater.from(getActivity());
        View header = boundInflater.inflate(R.layout.v205_campus_topic_gridview,null);
        listView.addHeaderView(header);
        // 滑动时暂停图片加载
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        // The grid lives inside the inflated header, so it can only be found through the header
        // view, not through the activity layout.
        gridView = (ScrollGridView) header.findViewById(R.id.study_grid_view);

        //先设置空的占位适配器
        List<ClassData> temp = new ArrayList<>();
        ClassAdapter2 adapter = new ClassAdapter2(temp, getActivity());
        listView.setAdapter(adapter);

    }

    /**
     * Registers events before issuing the first request, so the reply to that request finds this
     * activity already listening.
     */
    private void initData() {

        registerEvents();

        topicPresenter = TopicListRequest.getInstance();

        topicAdapter = new TopicTaskAdapter(this);
        topicAdapter.setTopics(topicList);
        // The grid gets the same list object as topicList until a first-page result replaces it.
        gridView.setAdapter(topicAdapter);

        gridView.setOnItemClickListener(new TopicItemClickListener(this));

        // Without a course, neither the first page nor the title is set, and the screen stays
        // empty until a retry or refresh, which also do nothing.
        if (course != null) {
            topicPresenter.requestFirstPage(this, course.getSubjectId(),topicType);
            titleText.setText(course.getSubjectName());
        }


    }

    /**
     * The four codes match the cases handled in TopicResultRunnable, and onDestroy must unregister
     * the same set.
     */
    private void registerEvents() {
        EventBus2.getInstance().register(56, this);

        EventBus2.getInstance().register(5, this);
        EventBus2.getInstance().register(4, this);

        EventBus2.getInstance().register(7, this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            // Does nothing when the intent had no "subjectItem" extra.
            case R.id.title_finish2:
                if (course == null) {
                    break;
                }
                Intent intent = new Intent(this,TopicSubjectStatisticsActivity.class);
                intent.putExtra("subjectId",course.getSubjectId());
                intent.putExtra("type",topicType);
                startActivity(intent);
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_campus_activity_topic_list);
        topicLayout = findViewById(R.id.layout_campus_topic);

        // getSerializableExtra returns null when the extra is missing, which the rest of the class
        // treats as having nothing to load.
        course = (CourseBean) getIntent().getSerializableExtra("subjectItem");

        topicType = getIntent().getIntExtra("type",0);


        initView();
        initData();
    }

    @Override
    protected void onDestroy() {

        // Unregisters each code that registerEvents added before the base class tears down.
        EventBus2.getInstance().unregister(56, this);

        EventBus2.getInstance().unregister(5, this);
        EventBus2.getInstance().unregister(4, this);
        EventBus2.getInstance().unregister(7, this);


        super.onDestroy();
    }


    @Override
    public void onEvent(final Event event) {
        // View work is posted through runOnUiThread, so it runs on the main thread whichever
        // thread delivers the event.
        runOnUiThread(new TopicResultRunnable(this,event));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //维护任务列表逻辑，刷新显示。
        if(TaskLauncher2.lastJspUrl !=  null && topicList != null){
            for(TopicBean task : topicList){
                // The first topic whose id equals TaskLauncher2.lastJspUrl is marked as finished,
                // and the adapter redraws whether or not a match was found.
                if(task.getId().equals(TaskLauncher2.lastJspUrl)){
                    task.setIsUnfinished(false);
                    break;
                }
            }
            topicAdapter.notifyDataSetChanged();
        }
        // Both launcher fields are cleared on every resume, so a returned task id is applied at
        // most once.
        TaskLauncher2.pendingId = null;

        TaskLauncher2.lastJspUrl =null;

        // The flag moves from 0 to 1 on the first resume, so later resumes do not post the reset
        // again.
        if(delayedLoadDone == 0) {
            delayedLoadDone = 1;
            //延迟0.5s后重新设置空适配器
            Handler mHandler = new Handler();
            // The Handler is created on the main thread here, so the posted runnable also runs on
            // the UI thread.
            mHandler.postDelayed(new TopicAdapterResetRunnable(this), 500);
        }
    }
}
