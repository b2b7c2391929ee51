/*
 * Shows a paged list of marking tasks for one subject, type and job type read from the launch
 * intent, loaded through TaskListRequest. First-page requests go out on create, on
 * pull-to-refresh, on EventBusManager events 23 and 60000100, on EventBus2 event 101, and on
 * resume when TaskLauncher2.pendingId is set; load-more asks for the next page. Page data comes
 * back as EventBus2 events 10 and 11, which EventResultRunnable applies on the main thread using
 * the package-private fields here. A description guide is shown once over a list row and
 * remembered in preferences.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.TaskListRequest;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.GuideView;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.mvp.correcttask.adpter.TaskItemAdapter;
import com.ixnevel.corelib.core.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarkTaskListActivity extends BaseActivity implements EventListener,
    EventBusManager.SubscriberListener {

  private TextView titleView;

  /**
   * Package-private so EventResultRunnable and PullListViewListener can use them; taskList is
   * replaced by a new list object on each first page.
   */
  XListView taskListView;
  TaskItemAdapter taskAdapter;
  List<TaskItemData> taskList = new ArrayList<>();
  TaskListRequest presenter;

  int type = 0;

  /**
   * Filled from the intent in onCreate; when an extra is missing jobType becomes -1 and subjectId
   * 0, and subjectId is always sent as a string.
   */
  int jobType;
  int subjectId;

  TaskItemData selectedTask;

  private void initView() {
    titleView = getTitleTextView();
    taskListView = (XListView) findViewById(R.id.study_topic_task_listView);
    // Refresh is on from the start, while load-more stays off until a page result turns it on.
    taskListView.setPullRefreshEnable(true);
    taskListView.setPullLoadEnable(false);
    taskListView.setXListViewListener(new PullListViewListener(this));
    bindBackButton();
  }

  // Shows the guide on the first visible list item that has a description icon
  final void showGuideIfNeeded() {
    View guideLayer = null;
    // Only children 1 to 4 are checked, in that order, and the first whose description icon exists
    // and is shown gets the guide; child 0 is never checked, and if none match nothing happens and
    // the guide stays pending.
    View p1 = taskListView.getChildAt(1);
    View p2 = taskListView.getChildAt(2);
    View p3 = taskListView.getChildAt(3);
    View p4 = taskListView.getChildAt(4);
    if (null != p1 && null != p1.findViewById(R.id.iv_description)
        && p1.findViewById(R.id.iv_description).isShown()) {
      guideLayer = p1;
      showGuide(guideLayer);
    } else if (null != p2 && null != p2.findViewById(R.id.iv_description)
        && p2.findViewById(R.id.iv_description).isShown()) {
      guideLayer = p2;
      showGuide(guideLayer);
    } else if (null != p3 && null != p3.findViewById(R.id.iv_description)
        && p3.findViewById(R.id.iv_description).isShown()) {
      guideLayer = p3;
      showGuide(guideLayer);
    } else if (null != p4 && null != p4.findViewById(R.id.iv_description)
        && p4.findViewById(R.id.iv_description).isShown()) {
      guideLayer = p4;
      showGuide(guideLayer);
    }
  }

  private void showGuide(View guideLayer) {
    // Returns before marking the guide as shown, so a row that is off screen lets a later first
    // page try again.
    if (!guideLayer.isShown()) return;
    ImageView descript = new ImageView(getSelf());
    descript.setImageResource(R.drawable.v211_tasklist_descript_guide_page);
    GuideView.Builder.newInstance(getSelf())
        .setTargetView(guideLayer)
        .setCustomGuideView(descript)
        .setDirection(GuideView.Direction.BOTTOM)
        .setOffset(0, 10)
        .setOnClickExit(true)
        .build()
        .show();
    // Marked only after show() was called, so the guide appears once until the preference is
    // cleared.
    markGuideShown();
  }

  final boolean isGuideShown() {
    // Shares its key with markGuideShown; the default false means the guide is pending while the
    // key was never written.
    return PreferenceUtils.getBoolean2(MarkTaskListActivity.this, "show_guide_on_topic_task_list", false);
  }

  private void markGuideShown() {
    PreferenceUtils.putBoolean(MarkTaskListActivity.this, "show_guide_on_topic_task_list", true);
  }

  private void initData() {

    // Listeners are registered, the presenter fetched and the adapter attached before the first
    // request, because the result handler uses taskAdapter, taskList and the list view.
    registerEventListeners();
    presenter = TaskListRequest.getInstance();

    taskAdapter = new TaskItemAdapter(this);
    taskAdapter.setItems(taskList);

    taskListView.setAdapter(taskAdapter);

    titleView.setText(getString(R.string.study_not_mark_task));

    presenter.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
  }

  private void bindBackButton() {
    findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
  }

  private void registerEventListeners() {
    // Each of these four registrations has a matching unregister in onDestroy.
    EventBus2.getInstance().register(11, this);
    EventBus2.getInstance().register(10, this);
    EventBus2.getInstance().register(101, this);//外部刷新
    EventBus2.getInstance().register(1006, this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.v2_campus_activity_topic_task);

    // The intent extras must be read before initData, since the first request is built from them.
    type = getIntent().getIntExtra("type", 0);
    jobType = getIntent().getIntExtra("jobType", -1);
    subjectId = getIntent().getIntExtra("subjectId", 0);
    // Guarded so the activity is never subscribed to EventBusManager twice.
    if (!EventBusManager.getInstance().isSubscriber(this)) {
      Logger.warn("先声任务刷新注册=========================");
      EventBusManager.getInstance().register(this);
    }
    initView();
    initData();
  }

  @Override protected void onDestroy() {
    EventBus2.getInstance().unregister(11, this);
    EventBus2.getInstance().unregister(10, this);
    EventBus2.getInstance().unregister(101, this);//外部刷新
    EventBus2.getInstance().unregister(1006, this);
    EventBusManager.getInstance().unRegister(this);
    super.onDestroy();
  }

  @Override public void onEventHandler(EventBusManager.MessageEvent event) {
    switch (event.eventType) {

      // Both event types fall through to the same first-page reload.
      case 23:
      case 60000100: {

        Logger.warn("onEventHandler竖版先声任务刷新首页列表22222222222222222");

        presenter.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
      }

      break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // A non-null pendingId triggers one reload; clearing it afterwards keeps later resumes from
    // reloading again, and a "refresh" string is posted on the greenrobot bus.
    if (TaskLauncher2.pendingId != null) {
      if (taskList == null) {
        return;
      }
      presenter.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
      TaskLauncher2.pendingId = null;
      EventBus.getDefault().post("refresh");
    }
  }

  public void setSelectedTask(TaskItemData selectedTask) {
    this.selectedTask = selectedTask;
  }

  /**
   * Each event is wrapped in EventResultRunnable and posted to the UI thread, because that
   * runnable changes views.
   */
  @Override public void onEvent(Event event) {
    runOnUiThread(new EventResultRunnable(this, event));
  }

    @Override
    public void refreshOnResume() {
    }
}
