/*
 * Lists the lesson's videos in a grid for task creation. onCreate reads the subject from the
 * "subjectListData" extra and wires the back, search and grid-item listeners, then loads the
 * videos; CreateTaskVideoListCallback handles the reply.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.adapter.RecommendVideoAdapter;

public class CreateTaskVideoActivity extends BaseActivity {
    RecommendVideoAdapter videoAdapter;
    SubLessonBean.SubLessonData.SubjectListData subjectData;
    GridView videoGrid;
    View searchView;

    /**
     * Uses subjectData's lesson id, so it is called last in onCreate, after the extra has been
     * read.
     */
    private void loadVideoList() {
        ApiRequests2.loadLessonVideos(getActivity(), this.subjectData.getLessonId(), new CreateTaskVideoListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_create_video);
        setTitle(getResources().getString(R.string.title_task_choice_video));
        setBackClickListener(new CreateTaskVideoCloseListener(this));
        this.subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        this.searchView = findViewById(R.id.search_view);
        this.searchView.setOnClickListener(new CreateTaskVideoSearchListener(this));
        this.videoGrid = (GridView) findViewById(R.id.list_view);
        this.videoGrid.setOnItemClickListener(new CreateTaskVideoItemClickListener(this));
        loadVideoList();
    }
}
