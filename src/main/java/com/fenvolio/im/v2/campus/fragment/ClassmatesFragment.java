/*
 * Shows classmates as groups in an expandable list, with a header row above the groups and a
 * pull-to-refresh wrapper around the list. After the view is created, initViews binds the list,
 * the header and the refresh layout. initData then registers for events 15 and 16, connects the
 * adapter to the shared groups list and requests the school's users. Incoming events are handed to
 * a ClassmatesDataRunnable on the UI thread, and onGradeGroupClick requests one class's users for
 * a grade group. The event registrations made in initData are removed in onDestroy.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.campus.api.ClassUserListApi;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.v2.campus.activity.Add2ClassActivity;
import com.fenvolio.im.v2.campus.adapter.ClassmatesAdapter;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupType;
import com.fenvolio.im.v2.campus.view.pullexpendablelistview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学
 */
public class ClassmatesFragment extends Fragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, EventListener {

    private RelativeLayout add2ClassLayout;
    private PullToRefreshLayout refreshLayout;

    ExpandableListView currentClassListView;

    ClassmatesAdapter classmatesAdapter;
    private String className = ClassmatesFragment.class.getSimpleName();
    private ClassUserListApi classmateLoader;

    /**
     * The same list object is handed to the adapter in initData; it starts empty.
     */
    List<ClassmatesGroupBean> groups = new ArrayList<>();

    /**
     * Position of the grade group whose class users were last requested; onGradeGroupClick sets
     * it, and it starts at 0.
     */
    int selectedGroupIndex = 0;

    private void initData() {
        // This fragment listens for events 15 and 16; onDestroy unregisters the same pair, so the
        // two sets of calls must stay in step.
        EventBus2.getInstance().register(15, this);
        EventBus2.getInstance().register(16, this);
        classmateLoader = ClassUserListApi.getInstance();


        classmatesAdapter = new ClassmatesAdapter(getActivity());
        classmatesAdapter.setGroups(groups);
        currentClassListView.setAdapter(classmatesAdapter);
        currentClassListView.setOnChildClickListener(new ClassmatesChildClickListener(this));
        setGroupListeners();
        // Requests the school's users through the hosting activity; nothing here waits for the
        // result.
        classmateLoader.loadSchoolUsers(getActivity());
    }

    /**
     * 设置各种显示的点击事件
     */
    private void setGroupListeners() {
        currentClassListView.setOnGroupExpandListener(new ClassmatesGroupExpandListener(this));
        currentClassListView.setOnGroupCollapseListener(new ClassmatesGroupCollapseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classmate_add2Class_rel:
                Intent intent = new Intent(getActivity(), Add2ClassActivity.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_campus_fragment_classmates, container, false);
    }

    @Override
    public void onDestroy() {
        EventBus2.getInstance().unregister(15, this);
        EventBus2.getInstance().unregister(16, this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initViews must run first, because initData sets the adapter and listeners on
        // currentClassListView, which only initViews looks up.
        initData();
    }

    /**
     * 年级, 班级点击
     */
    final void onGradeGroupClick(int groupPosition) {
        // groups.get fails for a position outside the list; only GRADE groups change
        // selectedGroupIndex and start a load, and other group types are ignored.
        ClassmatesGroupBean group = groups.get(groupPosition);
        if(group.getGroupType() == ClassmatesGroupType.GRADE) {
            selectedGroupIndex = groupPosition;
            classmateLoader.loadClassUsers(getActivity(), group.getClassId());
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //下拉刷新
        refreshLayout.finishRefreshing(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Pulling up reloads all school users rather than a next page, and the loading indicator
        // is closed at once without waiting for that request.
        classmateLoader.loadSchoolUsers(getActivity());
        refreshLayout.finishLoadingMore(0);
    }

    private void initViews(View view) {
        currentClassListView = (ExpandableListView) view.findViewById(R.id.classmate_current_class_exlistView);

        // 增加ExpandableListView 的headView
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because addHeaderView attaches it; the header is added here,
        // before initData sets the adapter.
        View headView = mInflater.inflate(R.layout.v2_campus_fragment_classmates_headview, null);
        add2ClassLayout = (RelativeLayout) headView.findViewById(R.id.classmate_add2Class_rel);
        currentClassListView.addHeaderView(headView);
        add2ClassLayout.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onEvent(Event event) {
        // Events that arrive while no activity is attached are dropped; otherwise runOnUiThread
        // runs the update at once if already on the UI thread, or posts it there.
        if(getActivity() == null) return;
        getActivity().runOnUiThread(new ClassmatesDataRunnable(this, event));
    }
}
