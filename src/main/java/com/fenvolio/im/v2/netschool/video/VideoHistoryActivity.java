/*
 * Lists lessons the user has watched, read from the local record store, with an empty view when
 * there are none. The list is reloaded in every onResume, so records saved by the lesson players
 * in their onPause show up when the user returns here. Item clicks, long clicks and the title
 * bar's delete image are handed to listener objects built with this activity.
 */
package com.fenvolio.im.v2.netschool.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.VideoRecordDbManager;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.LessonList;
import com.fenvolio.im.v2.adapter.VideoHistoryAdapter;

import java.util.List;

/**
 * 微课观看历史
 * 
 *
 */
public class VideoHistoryActivity extends BaseActivity {

    ListView historyList;
    VideoHistoryAdapter adapter;
    VideoRecordDbManager dbHelper;
    View emptyView;

    ImageView clearBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_vl_history);
        // The same singleton record store the player screens write to in their onPause.
        dbHelper = VideoRecordDbManager.getInstance(getApplicationContext());
        this.setTitle(getResources().getString(R.string.title_history));
        setBackClickListener(new HistoryBackListener(this));

        emptyView = findViewById(R.id.empty_view);
        historyList = (ListView) findViewById(R.id.history_list);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(this));

        clearBtn = getTitleRightImage();
        clearBtn.setImageResource(R.drawable.v2_img_user_del);
        clearBtn.setOnClickListener(new DeleteHistoryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    /**
     * A null or empty result hides both the list and the clear button; otherwise the adapter is
     * built on first use and refilled after that.
     */
    final void loadHistory(){
        List<LessonList> records = dbHelper.getRecentRecords();
        if(records == null || records.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
            clearBtn.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);
            if(adapter == null){
                adapter = new VideoHistoryAdapter(records, getActivity());
                historyList.setAdapter(adapter);
            }else{
                adapter.setLessons(records);
            }
        }
    }
}
