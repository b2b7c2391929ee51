/*
 * Shows the podcast play history kept in the local PodcastDao. initData binds historyList to a
 * PodcastHistoryAdapter and then starts PodcastHistoryLoadTask to fill it.
 * PodcastHistoryLongClickListener handles long presses on rows. The trash button calls clearAll on
 * the DAO and shows a toast. This screen does not use the event bus.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.db.DaoFactory;
import com.fenvolio.im.db.PodcastDao;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.adapter.PodcastHistoryAdapter;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

public class PodcastHistoryActivity extends BaseActivity
        implements View.OnClickListener {

    private final String TAG = PodcastHistoryActivity.class.getSimpleName();
    Context context = this;

    /**
     * Comes from DaoFactory; the trash button and the clear action both go through it.
     */
    PodcastDao historyManager;
    PodcastHistoryAdapter historyAdapter;
    /**
     * Shared by reference with historyAdapter, so the load task can fill it for the list to show.
     */
    List<PodcastBean> historyList = new ArrayList<PodcastBean>();

    private ListView listView;
    ImageView trashButton;


    private void initView() {
        listView = (ListView) findViewById(R.id.podcast_history_listView);

        trashButton = getTitleRightImage();
        trashButton.setVisibility(View.VISIBLE);
        trashButton.setImageResource(R.drawable.podcast_img_trash);

        getTitleTextView().setText(getString(R.string.podcast_play_history));
        trashButton.setOnClickListener(this);
        // Long presses go to a separate listener that is given this activity; plain taps on rows
        // have no handler here.
        listView.setOnItemLongClickListener(new PodcastHistoryLongClickListener(this));

        bindBackButton();
    }

    private void initData() {
        historyManager = DaoFactory.getPodcastDao(this);
        historyAdapter = new PodcastHistoryAdapter(this);
        historyAdapter.setPodcasts(historyList);
        listView.setAdapter(historyAdapter);
        // The task starts only after the adapter is attached, so the list it fills is already
        // bound to the view.
        new PodcastHistoryLoadTask(this).execute();
    }

    private void bindBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new HistoryBackClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_img: //垃圾箱
                // clearAll works on the stored history through the DAO, and the toast is shown
                // straight after the call returns.
                historyManager.clearAll();
                ToastUtils2.showShortToast(this, getString(R.string.podcast_clear_data));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.v2_podcast_activity_history_play);
        initView();
        initData();
    }
}
