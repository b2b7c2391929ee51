/*
 * Shows a subject's not-started or unfinished tasks, grouped by topic, in an expandable list with
 * pull-to-refresh and load-more. onCreate reads type and jobType (default 1, which gives the
 * not-started title), then initView sets the title and views. loadData subscribes to EventBus2
 * events 6, 7, 8 and 23, attaches the adapter over the shared topics list and asks TopicListLoader
 * for the first page. Results reach onEvent and are applied by TaskListUpdater on the UI thread.
 * When a launched task returns, onResume removes it from the list locally instead of reloading.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.TopicListLoader;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.campus.adapter.TopicExpandableAdapter;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.fenvolio.im.v2.campus.view.pullexpendablelistview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicUnfinishTaskListActivity extends BaseActivity  implements EventListener, PullToRefreshLayout.OnRefreshListener {

	private String TAG = TopicUnfinishTaskListActivity.class.getSimpleName();
	ExpandableListView taskListView;
	TopicExpandableAdapter adapter;
	private TextView titleText;
	private int subjectId;
	PullToRefreshLayout refreshLayout;
	ImageView emptyImage;
	View emptyView;
	List<TopicBean> topics = new ArrayList<TopicBean>();
	private TopicListLoader manager;
	private int type = 0;
	int jobType = 1;

	private void initView() {
		if(jobType == 1){
			getTitleTextView().setText(getString(R.string.study_not_start_task));
		}else{
			getTitleTextView().setText(getString(R.string.study_not_finish_task));
		}
		emptyView = findViewById(R.id.layout_no_data);
		taskListView = (ExpandableListView) findViewById(R.id.classmate_current_class_exlistView);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(this);
		emptyImage = (ImageView) findViewById(R.id.img_no_unfinished_task);
        findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
	}

	private void loadData() {
		subscribeEvents();
		Intent intent = getIntent();
		subjectId = intent.getIntExtra("subjectId", 0);

		manager = TopicListLoader.getInstance();
		adapter = new TopicExpandableAdapter(getActivity());

		adapter.setTopics(topics);
		taskListView.setAdapter(adapter);

		//region 展开全部主题
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			taskListView.expandGroup(i);
		}

		//endregion

		//region 主题点击

		/**
		 * 实现顶级节点点击事件
		 */
		taskListView.setOnGroupClickListener(new UnfinishGroupClickListener(this));

		//endregion
		//region 任务点击
		taskListView.setOnChildClickListener(new TaskChildClickListener(this));
		//endregion
		manager.refresh(this, String.valueOf(subjectId), type,jobType);
	}

	private void subscribeEvents() {
		EventBus2.getInstance().register(6, this);
		EventBus2.getInstance().register(8, this);
		EventBus2.getInstance().register(7, this);
		EventBus2.getInstance().register(23, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_campus_activity_topic_unfinish_task);
		type = getIntent().getIntExtra("type", 0);
		jobType = getIntent().getIntExtra("jobType",1);
		initView();
		loadData();
	}

	@Override
	public void onDestroy() {
		// Unregisters the same four ids that subscribeEvents registered.
		EventBus2.getInstance().unregister(6, this);
		EventBus2.getInstance().unregister(8, this);
		EventBus2.getInstance().unregister(7, this);
		EventBus2.getInstance().unregister(23, this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TaskLauncher2.pendingId != null) {
			if (topics != null) {

				// 从列表中移除该任务，主题下没有任务时一并移除主题
				for (TopicBean topic : topics) {
					if (topic.getTaskList() != null) {
						for (TaskItemData task : topic.getTaskList()) {
							if (task.getTaskId().equals(TaskLauncher2.pendingId)) {
								topic.getTaskList().remove(task);
								if (topic.getTaskList().size() == 0) {
									topics.remove(topic);
								}
								adapter.notifyDataSetChanged();
								// Returning right after the removals keeps both for-each loops
								// from advancing over a list they just changed, which would throw
								// ConcurrentModificationException.
								return;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		manager.refresh(this, String.valueOf(subjectId), type,jobType);
		// The refresh indicator is closed as soon as the request is sent, without waiting for the
		// result.
		refreshLayout.finishRefresh(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Unlike onRefresh, this does not close the loading indicator.
		manager.loadMore(this, String.valueOf(subjectId), type,jobType);
	}

	@Override
	public void onEvent(Event event) {
		getActivity().runOnUiThread(new TaskListUpdater(this, event));
	}

}
