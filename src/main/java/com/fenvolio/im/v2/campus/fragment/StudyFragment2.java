/*
 * Shows the task subject list. View setup starts an activity-level loading indicator and requests
 * the subjects through ApiRequests2, passing the reply to TaskSubjectCallback. Retry clicks,
 * pull-down refresh and grid item clicks go to small listener classes that each hold this
 * fragment. onResume reloads only when the static TaskLauncher2.pending flag is set and no
 * activity-level loading is already running.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.campus.adapter.CourseGridAdapter2;

public class StudyFragment2 extends Fragment {

    XListView listView;
    GridView gridView;
    CourseGridAdapter2 adapter;
    View errorButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_activity_task_subjectlist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared even when a load is already in progress, and in that case no second
        // request is sent; pendingCount is reset on every resume.
        if (TaskLauncher2.pending) {
            TaskLauncher2.pending = false;
            if (!LoadingProgressHelper.isLoadingActivity(this.getActivity())) {
                this.loadSubjects();
            }
        }
        TaskLauncher2.pendingCount = 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = (XListView) view.findViewById(R.id.xlist);
        this.errorButton = view.findViewById(R.id.img_error_again);
        this.errorButton.setOnClickListener(new Study2ClickListener(this));
        // The header carries the subject grid layout. Pull-down refresh is turned on and pull-up
        // paging is turned off.
        View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.v2_campus_fragment_study_item_2, null);
        this.listView.addHeaderView(headerView);
        this.gridView = (GridView) view.findViewById(R.id.study_grid_view);
        this.listView.setPullRefreshEnable(true);
        this.listView.setPullLoadEnable(false);
        this.listView.setAdapter(this.adapter);
        this.listView.setXListViewListener(new Study2RefreshListener(this));
        this.gridView.setOnItemClickListener(new Study2ItemClickListener(this));
        // The activity-level indicator started here is the one that onResume checks through
        // isLoadingActivity.
        LoadingProgressHelper.startLoadingActivity(this.getActivity());
        this.loadSubjects();
    }

    /**
     * Always requests with 0 as the second argument and a new callback bound to this fragment.
     */
    final void loadSubjects() {
        ApiRequests2.requestSubjectList(this.getActivity(), 0, new TaskSubjectCallback(this));
    }
}
