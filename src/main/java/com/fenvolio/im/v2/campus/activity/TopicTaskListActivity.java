/*
 * Lists the tasks of one topic, or a subject's not-started or unfinished tasks, with
 * pull-to-refresh and a one-time guide overlay. onCreate reads type, jobType (default -1) and
 * subjectId, registers on EventBusManager, then calls initView and loadData. loadData subscribes
 * to EventBus2 events 10 and 11 and sends the first request, through TopicTaskLoader for a single
 * topic or TaskListRequest otherwise. Results reach onEvent and are applied by
 * TopicTaskListUpdater on the UI thread, while message events 23 and 60000100 repeat the same
 * first request. When a launched task returns, onResume reloads and posts "refresh" so that the
 * topic list reloads as well.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.TaskListRequest;
import com.fenvolio.im.campus.api.TopicTaskLoader;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.view.GuideView;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.campus.adapter.TopicTaskAdapter2;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.ixnevel.corelib.core.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicTaskListActivity extends BaseActivity implements EventListener, EventBusManager.SubscriberListener {

    XListView listView;
    TopicTaskAdapter2 adapter;
    TopicTaskLoader topicTaskManager;
    TaskListRequest taskManager;
    TopicBean topic;
    /**
     * -1 (the default) means one topic's tasks and 1 means not-started tasks; any other value is
     * shown as unfinished tasks.
     */
    int jobType;
    int subjectId;
    private TextView titleText;
    /**
     * Backing list handed to the adapter in loadData.
     */
    List<TaskItemData> tasks = new ArrayList<TaskItemData>();
    int type = 0;

    private boolean guideShown;

    private void initView() {
        titleText = getTitleTextView();
        listView = (XListView) findViewById(R.id.study_topic_task_listView);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new TopicTaskListLoadListener(this));
        bindBackButton();
    }

    // 在前几个条目中找到可见的描述图标并在其上显示引导
    final void highlightGuide() {

        // getChildAt counts the rows currently laid out on screen, not adapter positions, so this
        // checks the visible rows at indexes 1 to 4.
        View child1 = this.listView.getChildAt(1);
        View child2 = listView.getChildAt(2);
        View child3 = listView.getChildAt(3);
        View child4 = listView.getChildAt(4);
        // Whether or not child1 exists, the outcome is the same. The guide goes on the first of
        // rows 1 to 4 whose description icon is shown, and nothing happens if none has one.
        if (child1 != null) {
            if (child1.findViewById(R.id.iv_description) != null && child1.findViewById(R.id.iv_description).isShown()) {
                showGuide(child1);
            } else {
                if (child2 != null && child2.findViewById(R.id.iv_description) != null && child2.findViewById(R.id.iv_description).isShown()) {
                    showGuide(child2);
                } else {
                    if (child3 != null && child3.findViewById(R.id.iv_description) != null && child3.findViewById(R.id.iv_description).isShown()) {
                        showGuide(child3);
                    } else {
                        if (child4 != null && child4.findViewById(R.id.iv_description) != null && child4.findViewById(R.id.iv_description).isShown()) {
                            showGuide(child4);
                        } else {
                            return;
                        }
                    }
                }
            }
        } else {
            if (child2 != null && child2.findViewById(R.id.iv_description) != null && child2.findViewById(R.id.iv_description).isShown()) {
                showGuide(child2);
            } else {
                if (child3 != null && child3.findViewById(R.id.iv_description) != null && child3.findViewById(R.id.iv_description).isShown()) {
                    showGuide(child3);
                } else {
                    if (child4 != null && child4.findViewById(R.id.iv_description) != null && child4.findViewById(R.id.iv_description).isShown()) {
                        showGuide(child4);
                    } else {
                        return;
                    }
                }
            }
        }

    }

    //指引页属性
    private void showGuide(View view) {
        // A hidden target gets no guide and the shown flag is not set, so it can be tried again.
        if (!view.isShown()) {
            return;
        }
        ImageView lImageView = new ImageView(getActivity());
        lImageView.setImageResource(R.drawable.v211_tasklist_descript_guide_page);

        GuideView lGuideView2 = GuideView.Builder.newInstance(getActivity())
                .setTargetView(view)
                .setCustomGuideView(lImageView)
                .setDirection(GuideView.Direction.BOTTOM)
                .setOffset(0, 10)
                .setOnClickExit(true)
                .build();
        lGuideView2.show();
        // Stores the flag that isGuideShown reads, under the same preference key.
        markGuideShown();
    }

    /**
     * 是否已经显示过引导
     */
    final boolean isGuideShown() {
        return PreferenceUtils.getBoolean2(this, "show_guide_on_topic_task_list", false);
    }

    private void loadData() {
        Log.i("TTTTTTTTT", "initData");

        subscribeEvents();
        topic = (TopicBean) getIntent().getSerializableExtra("topicBean");
        topicTaskManager = TopicTaskLoader.getInstance();
        taskManager = TaskListRequest.getInstance();

        adapter = new TopicTaskAdapter2(this);
        adapter.setTaskList(tasks);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TopicTaskItemClickListener(this));


        // With no topic extra, the generic title is shown and no request is made.
        if (jobType == -1) {        //点击单个topic
            if (topic != null) {
                titleText.setText(topic.getTitle());
                topicTaskManager.refresh(this, String.valueOf(topic.getId()), type);
            } else {
                titleText.setText(R.string.topic_title_details);
            }
        } else {
            if (jobType == 1) {
                titleText.setText(getString(R.string.study_not_start_task));
                // Both branches send the same request with jobType; only the title differs.
                taskManager.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
            } else {
                titleText.setText(getString(R.string.study_not_finish_task));
                taskManager.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
            }
        }
    }


    private void bindBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new TopicTaskBackClickListener(this));
    }

    //事件总线系统
    private void subscribeEvents() {
        EventBus2.getInstance().register(11, this);
        EventBus2.getInstance().register(10, this);
    }

    private void markGuideShown() {
        PreferenceUtils.putBoolean(this, "show_guide_on_topic_task_list", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_campus_activity_topic_task);
        type = getIntent().getIntExtra("type", 0);
        jobType = getIntent().getIntExtra("jobType", -1);
        subjectId = getIntent().getIntExtra("subjectId", 0);

        // The check keeps this instance from being registered twice.
        if (!EventBusManager.getInstance().isSubscriber(this)) {
            Logger.debug("先声任务刷新注册=========================");
            EventBusManager.getInstance().register(this);
        }

        initView();
        loadData();
    }


    @Override
    protected void onDestroy() {
        // Undoes the two EventBus2 registrations from subscribeEvents and the EventBusManager
        // subscription from onCreate.
        EventBus2.getInstance().unregister(11, this);
        EventBus2.getInstance().unregister(10, this);
        EventBusManager.getInstance().unRegister(this);
        super.onDestroy();
    }


    @Override
    public void onEventHandler(EventBusManager.MessageEvent pMessageEvent) {
        int pEventId = pMessageEvent.eventType;

        if (pEventId == 23 || pEventId == 60000100) {        //先声刷新
            Logger.debug("onEventHandler竖版先声任务刷新首页列表22222222222222222");
            if (jobType == -1) {
                if (topic != null) {
                    topicTaskManager.refresh(this, String.valueOf(topic.getId()), type);
                } else {
                    // Nothing can be reloaded without a topic, so only the pull-refresh indicator
                    // is stopped.
                    listView.stopRefresh();
                }
            } else {
                if (jobType == 1) {
                    taskManager.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
                } else {
                    taskManager.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
                }
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null pendingId triggers one reload. It is cleared afterwards so that later resumes
        // skip the reload.
        if (TaskLauncher2.pendingId != null) {
            if (tasks != null) {
                if (jobType == 1) {
                    taskManager.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
                } else if (jobType == 2) {
                    taskManager.requestFirstPage(this, String.valueOf(subjectId), type, jobType);
                } else {
                    if (topic != null) {
                        topicTaskManager.refresh(this, String.valueOf(topic.getId()), type);
                    }
                }

                TaskLauncher2.pendingId = null;
                // TopicListActivity2 reloads its first page when it receives this message.
                EventBus.getDefault().post("refresh");
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        runOnUiThread(new TopicTaskListUpdater(this, event));
    }
}
