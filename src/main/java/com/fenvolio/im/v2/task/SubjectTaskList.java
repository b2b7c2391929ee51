/*
 * Shows subject tasks in a grid with pull-to-refresh. onCreate wires the back, retry, refresh,
 * class and item listeners, then shows the loading screen and calls loadTasks, whose result goes
 * to SubjectListCallback. setColumnsForCount sizes the grid by item count. On resume, the static
 * TaskLauncher2.pending flag triggers a reload.
 */
package com.fenvolio.im.v2.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.campus.adapter.CourseGridAdapter3;

public class SubjectTaskList extends BaseActivity {
    XListView listView;
    View errorView;
    CourseGridAdapter3 adapter;
    GridView gridView;
    ImageView actionImage;
    /**
     * Read from the "type" extra and passed to the subject request. Type 1 keeps the class button
     * from being made visible here.
     */
    int type = 0;

    /**
     * Up to three items use one column, exactly four use two, and five or more use three. For
     * example, a count of 7 gives 3 columns. Returns the column count it set.
     */
    final int setColumnsForCount(int count) {
        int result;
        if (count <= 3) {
            this.gridView.setNumColumns(1);
            result = 1;
        } else if (count == 4) {
            this.gridView.setNumColumns(2);
            result = 2;
        } else {
            this.gridView.setNumColumns(3);
            result = 3;
        }
        return result;
    }

    final void loadTasks() {
        ApiRequests2.requestSubjectList(getSelf(), type, new SubjectListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_subjectlist);
        this.setBackClickListener(new SubjectTaskListBackListener(this));
        this.setTitle(getResources().getString(R.string.title_subject_task));
        this.type = getIntent().getIntExtra("type", 0);
        this.listView = (XListView) findViewById(R.id.xlist);
        errorView = findViewById(R.id.img_error_again);
        errorView.setOnClickListener(new SubjectTaskRefreshClickListener(this));
        View header = LayoutInflater.from(getApplicationContext()).inflate(R.layout.v2_campus_fragment_study_item_2, null);
        this.listView.addHeaderView(header);
        gridView = (GridView) findViewById(R.id.study_grid_view);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(false);
        this.listView.setAdapter(adapter);
        this.listView.setXListViewListener(new SubjectTaskListRefreshListener(this));
        actionImage = this.getTitleRightImage();
        actionImage.setImageResource(R.drawable.v2_class_user_img);
        actionImage.setOnClickListener(new UserClassClickListener(this));
        if(type != 1){
            actionImage.setVisibility(View.VISIBLE);
        }
        gridView.setOnItemClickListener(new TopicItemClickListener(this));
        LoadingProgressHelper.startLoadingActivity(getSelf());
        loadTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets last_get_task_time to 0 and clears the flag before reloading. The reload is
        // skipped while the loading screen is up, so a request already in flight is not sent
        // twice.
        if (TaskLauncher2.pending) {
            PreferenceUtils.putInt(getSelf(), "last_get_task_time", 0);
            TaskLauncher2.pending = false;
            if (!LoadingProgressHelper.isLoadingActivity(getSelf())) {
                loadTasks();
            }
        }
    }


}
