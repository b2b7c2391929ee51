/*
 * Shows the student's courses as a grid inside the header of a pull-to-refresh list, together with
 * a one-time guide and an unfinished-homework link. initData registers the fragment on EventBus2
 * for six event types and asks SchoolInfoRequest for the school info; onDestroy unregisters the
 * same six types. Incoming events are handed to StudyDataRunnable on the UI thread. Helpers here
 * resize the grid, show the guide and broadcast the unfinished total. onResume rechecks the static
 * TaskLauncher2 flags and, once per created view, schedules StudyAdapterInitRunnable after a short
 * delay.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.campus.api.SchoolInfoRequest;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.campus.adapter.CourseGridAdapter2;
import com.fenvolio.im.v2.campus.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends Fragment implements EventListener {

    /**
     * Preference key that records whether the guide has been shown; when the key is absent, the
     * guide has never been shown.
     */
    private static final String GUIDE_SHOWN_KEY = "student_homework_guide";

    SchoolInfoRequest homeworkManager;
    private GridView gridView;
    CourseGridAdapter2 adapter;
    List<CourseBean> courseList = new ArrayList();
    XListView xListView;
    TextView titleText;
    ImageView titleArrowView;
    /**
     * Set to 0 after each view creation and to 1 by the first onResume that follows, so the
     * delayed adapter initialisation is posted only once per view.
     */
    int pendingLoad;
    TextView unfinishedNumText;
    View noTaskView;
    View emptyLayout;
    View errorAgainView;
    View rootView;
    public View guideView;
    private ImageView skinTitleIcon;
    private ImageView appBaseIcon;

    /**
     * Needs gridView from initViews. The grid is sized for the current list before the adapter is
     * bound, and the school-info request is sent last, after every event registration.
     */
    private void initData() {
        this.homeworkManager = SchoolInfoRequest.getInstance();
        EventBus2.getInstance().register(55, this);
        EventBus2.getInstance().register(1, this);
        EventBus2.getInstance().register(7, this);
        EventBus2.getInstance().register(14, this);
        EventBus2.getInstance().register(2, this);
        EventBus2.getInstance().register(3, this);
        this.adapter = new CourseGridAdapter2(getActivity());
        this.updateColumns();
        this.adapter.setCourses(this.courseList);
        this.gridView.setAdapter(this.adapter);
        this.loadData();
    }

    /**
     * Picks the column count from the number of courses: 0 to 3 courses give 1 column, exactly 4
     * give 2 (a 2x2 grid), and 5 or more give 3. Returns the count it set.
     */
    final int updateColumns() {
        int columns;
        int size = this.courseList.size();
        if (size <= 3) {
            columns = 1;
            this.gridView.setNumColumns(1);
        } else if (size == 4) {
            this.gridView.setNumColumns(2);
            columns = 2;
        } else {
            columns = 3;
            this.gridView.setNumColumns(3);
        }
        return columns;
    }

    /**
     * getInt2 falls back to -1 when the key was never stored; in that case the guide is shown and
     * 1 is written, so later calls leave the guide hidden.
     */
    final void showGuideIfNeeded() {
        int shown = PreferenceUtils.getInt2(getContext(), GUIDE_SHOWN_KEY, -1);
        if (shown == -1) {
            this.guideView.setVisibility(View.VISIBLE);
            PreferenceUtils.putInt(getContext(), GUIDE_SHOWN_KEY, 1);
        }
    }

    /**
     * Sums getUnfinishedNum over every course (for example 2, 0 and 3 give 5) and dispatches the
     * total as an event of type 3, a type this fragment also registers for.
     */
    final void postUnfinishedCount() {
        int total = 0;
        for (CourseBean course : this.courseList) {
            total += course.getUnfinishedNum();
        }
        Event event = new Event(3);
        event.setData(Integer.valueOf(total));
        EventBus2.getInstance().dispatch(event);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_campus_fragment_study, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters exactly the six types that initData registered.
        EventBus2.getInstance().unregister(2, this);
        EventBus2.getInstance().unregister(3, this);
        EventBus2.getInstance().unregister(55, this);
        EventBus2.getInstance().unregister(1, this);
        EventBus2.getInstance().unregister(7, this);
        EventBus2.getInstance().unregister(14, this);
        this.courseList = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static pending flag is consumed here: it is cleared first, and then the school info
        // is requested again. pendingCount is reset on every resume.
        if (TaskLauncher2.pending) {
            TaskLauncher2.pending = false;
            this.homeworkManager.requestSchoolInfo(getActivity());
        }
        TaskLauncher2.pendingCount = 0;
        // onViewCreated sets pendingLoad to 0 and runs before onResume, so the 500 ms post happens
        // on the first resume after each view creation and not on later resumes.
        if (this.pendingLoad == 0) {
            this.pendingLoad = 1;
            new Handler().postDelayed(new StudyAdapterInitRunnable(this), 500L);
        }
        // Skin icons are reloaded on every resume, with a transparent fallback colour.
        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(),
                this.skinTitleIcon, R.string.fragment_friend_title_br, R.color.transparent);
        BaseActivity.loadSkinIcon(getActivity().getApplicationContext(),
                this.appBaseIcon, R.string.app_base_br, R.color.transparent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.initViews(view);
        this.initData();
        // The loading indicator is started after initData has already sent the request.
        LoadingProgressHelper.startLoading(this.rootView, this.getActivity());
        pendingLoad = 0;
    }

    public void loadData() {
        // Guards against calls made before initData has assigned the request singleton.
        if (this.homeworkManager == null) {
            return;
        }
        this.homeworkManager.requestSchoolInfo(this.getActivity());
    }

    public void updateItemViews(View emptyTextView, View guideView) {
    }

    private void initViews(View view) {
        this.titleText = (TextView) view.findViewById(R.id.title_text);
        this.titleArrowView = (ImageView) view.findViewById(R.id.title_text_arrow);
        this.emptyLayout = view.findViewById(R.id.schoolyard_empty_lin);
        // The title bar and the add-class button are hidden here, although the button still
        // receives its click listener.
        view.findViewById(R.id.title_view).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_text)).setText(R.string.campus_middle_title);
        view.findViewById(R.id.schoolyard_empty_lin_add2class).setVisibility(View.GONE);
        view.findViewById(R.id.schoolyard_empty_lin_add2class).setOnClickListener(new StartAddClassListener(this));
        this.appBaseIcon = (ImageView) view.findViewById(R.id.app_base_br);
        this.skinTitleIcon = (ImageView) view.findViewById(R.id.title_skin_br);
        this.xListView = (XListView) view.findViewById(R.id.xlist);
        this.xListView.setPullLoadEnable(false);
        this.xListView.setPullRefreshEnable(true);
        this.xListView.setXListViewListener(new StudyRefreshListener(this));
        // The course grid lives inside this header view, which is added to the list; the list
        // itself is backed by an adapter over an empty list.
        View headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.v2_campus_fragment_study_item_2, null);
        this.xListView.addHeaderView(headerView);
        com.nostra13.universalimageloader.core.ImageLoader scroller = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Universal Image Loader pauses image loading while the list scrolls and while it flings.
        com.nostra13.universalimageloader.core.listener.PauseOnScrollListener listener = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(scroller, true, true);
        this.xListView.setOnScrollListener(listener);
        this.gridView = (GridView) headerView.findViewById(R.id.study_grid_view);
        this.noTaskView = view.findViewById(R.id.study_tv_no_task);
        this.errorAgainView = view.findViewById(R.id.img_error_again);
        this.errorAgainView.setOnClickListener(new StudyRefreshClickListener(this));
        this.gridView.setOnItemClickListener(new StudySubjectClickListener(this));
        this.xListView.setAdapter(new ClassAdapter2(new ArrayList(), this.getActivity()));
        this.unfinishedNumText = (TextView) view.findViewById(R.id.text_unfinished_homework_num);
        unfinishedNumText.setOnClickListener(new StudyUnfinishedTaskClickListener(this));
        this.guideView = view.findViewById(R.id.rl_guide);
        this.guideView.setOnClickListener(new HideViewClickListener(this));
    }

    @Override
    public void onEvent(Event event) {
        // With no activity attached, the event is dropped. Otherwise runOnUiThread runs
        // StudyDataRunnable on the main thread, whichever thread dispatched the event.
        if (this.getActivity() == null) {
            return;
        }
        this.getActivity().runOnUiThread(new StudyDataRunnable(this, event));
    }
}
