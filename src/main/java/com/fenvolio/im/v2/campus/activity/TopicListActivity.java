/*
 * Lists the topics of one course, taken from the "subjectItem" extra, with a pull-to-refresh list,
 * a header counting unfinished tasks and a title button that opens subject statistics. onCreate
 * reads the extras and builds the views in initView, then loadData registers five event ids, binds
 * the adapter to topics and requests the first page. Events go to TopicListDataLoader on the UI
 * thread. onResume syncs the unfinished count and completion state from TaskLauncher2's static
 * fields and then clears them.
 */
package com.fenvolio.im.v2.campus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.campus.api.TopicListRequest;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.v2.campus.adapter.TopicListAdapter;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class TopicListActivity extends BaseActivity implements
        android.view.View.OnClickListener, EventListener {
    final String TAG = TopicListActivity.class.getSimpleName();
    Activity activity = this;

    private View backView;
    View unfinishedLayout;
    TextView unfinishedNumText, subjectNameText;
    /**
     * 完成
     */
    private Button finishButton;
    private ImageView titleImage;


    /**
     * Shared with the adapter; onResume edits entries here directly and then refreshes the
     * adapter.
     */
    List<TopicBean> topics = new ArrayList<>();
    XListView listView2;
    TopicListRequest manager;
    TopicListAdapter adapter;

    /**
     * 课程
     */
    CourseBean course;

    /**
     * 列表类型
     */
    int type = 0;

    View errorView;

    private void initView() {
        titleImage = getTitleRightImage();
        titleImage.setVisibility(View.GONE);

        subjectNameText = getTitleTextView();

        listView2 = (XListView) findViewById(R.id.study_subject_listView);
        backView = findViewById(R.id.title_back);
        errorView = findViewById(R.id.img_error_again);

        finishButton = getFinishButton2();
        finishButton.setBackgroundResource(R.drawable.btn_selector_line_round_5_white_to_deep);
        // Only a type other than 1 forces the statistics button visible; for type 1 the button
        // keeps whatever visibility getFinishButton2 gave it.
        if (type != 1) {
            finishButton.setVisibility(View.VISIBLE);
        }
        finishButton.setText(R.string.subject_statistics);


        // The header is inflated without a parent and added here, before loadData sets the
        // adapter.
        View headview = LayoutInflater.from(this).inflate(
                R.layout.v2_campus_activity_topic_list_headview_old, null);
        unfinishedNumText = (TextView) headview
                .findViewById(R.id.campus_topic_tv_unfinishNum);
        unfinishedLayout = headview
                .findViewById(R.id.campus_topic_unfinishNum_lin);
        listView2.addHeaderView(headview);

        // Only pull-to-refresh is enabled, handled by TopicListRefreshListener; loading more on
        // scroll is off.
        listView2.setPullRefreshEnable(true);
        listView2.setPullLoadEnable(false);
        listView2.setXListViewListener(new TopicListRefreshListener(this));

        backView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        unfinishedLayout.setOnClickListener(this);

        errorView.setOnClickListener(new TopicRetryClickListener(this));
    }

    private void loadData() {
        registerListeners();
        manager = TopicListRequest.getInstance();

        adapter = new TopicListAdapter(this);
        adapter.setTopics(topics);
        listView2.setAdapter(adapter);
        listView2.setOnItemClickListener(new TopicItemClickListener(this));

        // Without a course no request is made and the title stays unset, and the statistics
        // button does nothing. The unfinished-count click dereferences course and throws.
        if (course != null) {
            manager.requestFirstPage(this, course.getSubjectId(), type);
            subjectNameText.setText(course.getSubjectName());
        }
    }

    /**
     * Five event ids are registered here, and onDestroy unregisters the same five, so any change
     * must be made in both places.
     */
    private void registerListeners() {
        EventBus2.getInstance().register(56, this);
        EventBus2.getInstance().register(5, this);
        EventBus2.getInstance().register(4, this);
        EventBus2.getInstance().register(9, this);
        EventBus2.getInstance().register(7, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_finish2:
                // Without a course there is no subject id to pass, so the tap is ignored.
                if (course == null) {
                    break;
                }
                Intent i = new Intent(this, TopicSubjectStatisticsActivity.class);
                i.putExtra("subjectId", course.getSubjectId());
                i.putExtra("type", type);
                startActivity(i);
                break;
            case R.id.campus_topic_unfinishNum_lin:
                Intent intent = new Intent(this, TopicUnfinishTaskListActivity.class);
                intent.putExtra("subjectId", course.getSubjectId());
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_campus_activity_topic_list_old);
        // The extras are read before initView because initView checks type to decide the button's
        // visibility.
        course = (CourseBean) getIntent().getSerializableExtra("subjectItem");
        type = getIntent().getIntExtra("type", 0);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus2.getInstance().unregister(56, this);
        EventBus2.getInstance().unregister(5, this);
        EventBus2.getInstance().unregister(4, this);
        EventBus2.getInstance().unregister(9, this);
        EventBus2.getInstance().unregister(7, this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge count comes from a static counter, so it is re-read on each resume.
        int count = TaskLauncher2.pendingCount;
        if (count > 0) {
            unfinishedNumText.setText(String.valueOf(count));
            unfinishedLayout.setVisibility(View.VISIBLE);
        } else {
            unfinishedLayout.setVisibility(View.GONE);
        }

        // The topic whose id equals lastJspUrl is marked finished. The loop stops at the first
        // match, and the adapter refreshes even when nothing matches.
        if (TaskLauncher2.lastJspUrl != null && topics != null) {
            for (TopicBean topic : topics) {
                if (topic.getId().equals(TaskLauncher2.lastJspUrl)) {
                    // 设置为已完成
                    topic.setIsUnfinished(false);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Both static values are cleared so the same result is not applied again on the next
        // resume.
        TaskLauncher2.pendingId = null;
        TaskLauncher2.lastJspUrl = null;
    }

    @Override
    public void onEvent(Event event) {
        // runOnUiThread lets TopicListDataLoader update the list whichever thread delivers the
        // event.
        runOnUiThread(new TopicListDataLoader(this, event));
    }
}
