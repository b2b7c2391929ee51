/*
 * Lists podcasts in a collection screen. On start it registers for bus events 20 and 21, binds
 * collectList to a PodcastSearchAdapter and asks PodcastApi to load podcasts by grade. Each event
 * is passed to PodcastCollectLoader on the UI thread, and both registrations are removed in
 * onDestroy. The title bar's right image gets a trash icon and a click handler, but it is left
 * hidden.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.PodcastApi;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.v2.campus.adapter.PodcastSearchAdapter;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

public class PodcaseCollectActivity extends BaseActivity implements EventListener, View.OnClickListener {

    private final String TAG = PodcaseCollectActivity.class.getSimpleName();
    private Context context = this;

    /**
     * Bound to collectList in initData; it shows whatever that same list holds.
     */
    PodcastSearchAdapter collectAdapter;
    private PodcastApi collectManager;

    private ListView listView;
    ImageView trashButton;
    TextView emptyView;
    List<PodcastBean> collectList = new ArrayList<PodcastBean>();

    private void initView() {
        listView = (ListView) findViewById(R.id.podcast_collect_listView);

        trashButton = getTitleRightImage();
        // The trash icon is set here while visible, and the button is hidden again later in
        // initView.
        trashButton.setVisibility(View.VISIBLE);
        trashButton.setImageResource(R.drawable.podcast_img_trash);


        getTitleTextView().setText(getString(R.string.podcast_collect));
        emptyView = (TextView) findViewById(R.id.podcast_collect_tv_has_not);

        // INVISIBLE keeps the button's space in the title bar while hiding it, so it takes no taps
        // until something makes it visible.
        trashButton.setVisibility(View.INVISIBLE);
        trashButton.setOnClickListener(this);
        bindBackButton();
    }

    private void initData() {
        // Listeners are registered before the load request, so an event 20 or 21 reply has
        // somewhere to go.
        registerEventListeners();
        collectManager = PodcastApi.getInstance();
        collectAdapter = new PodcastSearchAdapter(this);
        // The adapter gets the collectList reference, so filling that list and notifying the
        // adapter is enough to refresh the rows.
        collectAdapter.setPodcasts(collectList);
        listView.setAdapter(collectAdapter);

        collectManager.loadPodcastsByGrade(this);
    }

    private void bindBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new PodcastCollectBackClickListener(this));
    }

    private void registerEventListeners() {
        EventBus2.getInstance().register(20, this);
        EventBus2.getInstance().register(21, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_img: //垃圾箱
                // The trash tap does not clear anything here; it only asks PodcastApi for
                // loadPodcastTotal.
                collectManager.loadPodcastTotal(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v2_podcast_activity_collect);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Both event ids registered in registerEventListeners are removed, so the bus stops
        // calling this destroyed activity.
        EventBus2.getInstance().unregister(20, this);
        EventBus2.getInstance().unregister(21, this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Event event) {
        // Bus callbacks may come off the main thread, so the loader that touches views is posted
        // with runOnUiThread.
        runOnUiThread(new PodcastCollectLoader(this, event));
    }
}
