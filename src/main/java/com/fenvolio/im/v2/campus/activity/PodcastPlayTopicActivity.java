/*
 * Shows one podcast topic with its list of lessons. initData binds the topics list to a
 * PodcastPlayAdapter, registers for bus event 19 and reads the PodcastBean passed as the
 * "podcastBean" intent extra. It then asks PodcastLessonApi for the lessons of that bean's target
 * id. Each event goes to PodcastPlayInfoLoader on the UI thread. The collect and share views send
 * their clicks to onClick, and a tap on the title view goes to PodcastPlayBackClickListener.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.PodcastLessonApi;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.campus.adapter.PodcastPlayAdapter;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

public class PodcastPlayTopicActivity extends BaseActivity implements View.OnClickListener, EventListener {

    private final String TAG = PodcastPlayTopicActivity.class.getSimpleName();
    private Context context = this;


    private PodcastLessonApi playManager;

    private PodcastPlayAdapter topicAdapter;

    /**
     * Set only from the intent extra in initData; it is read right away to build the lesson
     * request.
     */
    private PodcastBean podcastBean;

    // 播客名称
    TextView subtitleView;
    // 播客老师介绍
    TextView teacherView;
    // 播客专题介绍
    TextView introView;
    // 收藏按钮
    private LinearLayout collectLayout;
    // 主题listView
    private ListView listView;


    private ImageView shareButton;

    // 主题列表集合
    private List<PodcastBean> topics = new ArrayList<PodcastBean>();

    private void initView() {
        subtitleView = (TextView) findViewById(R.id.podcast_tv_subTitle);
        teacherView = (TextView) findViewById(R.id.podcast_tv_teacher_introduce);
        introView = (TextView) findViewById(R.id.podcast_tv_topic_introduce);
        collectLayout = (LinearLayout) findViewById(R.id.podcast_lin_collect);
        collectLayout.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.podcast_play_listView);

        shareButton = (ImageView) findViewById(R.id.podcast_title_img_shared);

        shareButton.setOnClickListener(this);

        bindTitleClick();
    }

    private void initData() {
        // The adapter is bound to topics before any request, so rows can appear as soon as the
        // list is filled and the adapter notified.
        topicAdapter = new PodcastPlayAdapter(this);
        topicAdapter.setPodcasts(topics);
        listView.setAdapter(topicAdapter);

        // Registered before loadPodcastLesson, so an event 19 reply cannot be missed.
        registerEventListener();
        playManager = PodcastLessonApi.getInstance();

        Intent intent = getIntent();
        // Precondition: the starting intent must carry a Serializable PodcastBean under
        // "podcastBean". If it is missing, podcastBean is null and the next line throws
        // NullPointerException.
        podcastBean = (PodcastBean) intent.getSerializableExtra("podcastBean");

        // The target id goes out as text, so an id of 42 is sent as "42".
        playManager.loadPodcastLesson(this, String.valueOf(podcastBean.getTargetId()));
    }

    private void bindTitleClick() {
        // The whole title view, not just a back arrow, takes the tap that leaves this screen.
        findViewById(R.id.podcast_title_view).setOnClickListener(new PodcastPlayBackClickListener(this));
    }

    private void registerEventListener() {
        EventBus2.getInstance().register(19, this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v2_podcast_activity_play);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes the event 19 registration made in initData before the activity is torn down.
        EventBus2.getInstance().unregister(19, this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Event event) {
        // Bus callbacks may come off the main thread, so the loader that updates views is posted
        // with runOnUiThread.
        runOnUiThread(new PodcastPlayInfoLoader(this, event));
    }
}
