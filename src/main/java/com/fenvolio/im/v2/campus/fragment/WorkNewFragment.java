/*
 * Shows homework per subject as tabs over a view pager. onViewCreated wires the views, requests
 * user data and attaches the tab and page listeners. Each resume requests school info, and
 * setupTabs binds the pager to the lazily created adapter and fills it from courses. courses is
 * the shared state: the tabs, badges, selected subject and task-list buttons all read it. Events
 * with id 100 are received between onCreateView and onDestroy and are handled on the UI thread.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.mvp.correcttask.activity.MarkTaskListActivity;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.campus.activity.TopicTaskListActivity;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.fragment.course.CourseFragmentAdapter;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class WorkNewFragment extends SuperFragment implements View.OnClickListener, EventListener {

	public View rootView;
	View rootView2;

	List<CourseBean> courses;

	TabLayout tabLayout;
	private ImageView titleIcon;
	private ImageView appBaseIcon;
	ViewPager viewPager;
	private CourseFragmentAdapter pagerAdapter;

	TextView waitCountText;
	TextView noStartCountText;
	TextView correctCountText;

	private View waitButton;
	private View noStartButton;
	private View correctButton;
	private View errorRetryView;
	View noDataLayout;
	TextView noDataText;
	private ImageView noDataIcon;
	private TextView wrongBookText;

	private static final String homeworkGuideKey = "student_homework_guide";
	CourseFragmentAdapter adapter;

	/**
	 * Holds -1 until onViewCreated sets it to 0.
	 */
	int pendingTab = -1;

	/**
	 * An index into courses, not a subject id.
	 */
	int selectedSubject = 0;
	int pageIndex = 0;

	/**
	 * Created once and reused, so later setupTabs calls refill the same adapter instead of
	 * building a new one.
	 */
	private CourseFragmentAdapter getPagerAdapter() {
		if (adapter == null) {
			adapter = new CourseFragmentAdapter(getChildFragmentManager(), getContext(),
					1, 4);
		}
		return adapter;
	}

	private void bindListeners() {
		tabLayout.addOnTabSelectedListener(new WorkNewTabListener(this));
		viewPager.addOnPageChangeListener(new WorkNewPageListener(this));
	}

	private void registerEventListener() {
		EventBus2.getInstance().register(100, this);
	}

	/**
	 * Rebuilds each tab's custom view from courses. The old view is detached from its parent, and
	 * the new view shows the subject name plus a badge when the sum of getUnfinishedNum and
	 * getAsUnfinishedCount exceeds 0; for example, counts of 0 and 2 show the badge. Indexes with
	 * no tab get no view.
	 */
	final void refreshTabBadges() {
		if (courses == null) {
			return;
		}
		for (int i = 0; i < courses.size(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			View oldView = null;
			if (tab != null) {
				oldView = tab.getCustomView();
			}
			if (oldView != null) {
				ViewParent parent = oldView.getParent();
				if (parent != null) {
					((ViewGroup) parent).removeView(oldView);
				}
			}
			View tabView = View.inflate(getContext(), R.layout.tab_layout_item_v2, null);
			TextView textTab = (TextView) tabView.findViewById(R.id.textview);
			textTab.setText(courses.get(i).getSubjectName());
			View tabBadge = tabView.findViewById(R.id.badgeview_target);
			if (courses.get(i).getUnfinishedNum() +
					courses.get(i).getAsUnfinishedCount() > 0) {
				tabBadge.setVisibility(View.VISIBLE);
			} else {
				tabBadge.setVisibility(View.GONE);
			}
			if (tab != null) {
				tab.setCustomView(tabView);
			}
		}
	}

	final void initData() {
		fetchUserData(getAttachedActivity());
	}

	/**
	 * Returns null when no adapter is set or it has no pages; otherwise returns the page under the
	 * selected tab.
	 */
	private Fragment getCurrentFragment() {
		if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
			return null;
		}
		return pagerAdapter.getFragmentAt(tabLayout.getSelectedTabPosition());
	}

	/**
	 * Needs courses to be non-empty, with selectedSubject in range.
	 */
	final int getSelectedSubjectId() {
		return courses.get(selectedSubject).getSubjectId();
	}

	/**
	 * Returns -1 for null or empty courses, and 0 when the selected subject's id is -1. Otherwise
	 * it returns the first index whose id equals that of courses[selectedSubject]; this is
	 * selectedSubject itself unless an earlier course shares the id. highlightTab treats -1 as no
	 * tab.
	 */
	private int findSubjectIndex() {
		if (CommonUtils.isListEmpty(courses)) {
			return -1;
		} else if (getSelectedSubjectId() == -1) {
			return 0;
		}
		for (int i = 0; i < courses.size(); i++) {
			if (courses.get(i).getSubjectId() == getSelectedSubjectId()) {
				return i;
			}
		}
		return -1;
	}

	private void loadSubjects() {
		RequestUtils.requestSchoolInfo(getActivity(),
				new CallbackWrapper(new WorkNewSchoolInfoCallback(this)));
	}

	/**
	 * setupWithViewPager runs before setAdapter, so the tab layout follows the pager and builds
	 * its tabs from the adapter once it is set.
	 */
	final void setupTabs() {
		tabLayout.setupWithViewPager(viewPager);
		pagerAdapter = getPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setData(courses);
		highlightTab(findSubjectIndex(), true);
	}

	@Override
	public void onClick(View v) {
		// With no courses, only the wrong-book link responds, since the other buttons need
		// getSelectedSubjectId.
		if (v.getId() != R.id.tex_title_finish2 && CommonUtils.isListEmpty(courses)) {
			return;
		}
		switch (v.getId()) {
			// jobType selects the list: 3 here, 1 for not started and 2 for waiting; each button
			// also sends type 1.
			case R.id.lin_correct: {
				Intent intent = new Intent(getActivity(), MarkTaskListActivity.class);
				intent.putExtra("subjectId", getSelectedSubjectId());
				intent.putExtra("type", 1);
				intent.putExtra("jobType", 3);
				startActivity(intent);
				break;
			}
			case R.id.lin_no_start: {
				Intent intent = new Intent(getActivity(), TopicTaskListActivity.class);
				intent.putExtra("subjectId", getSelectedSubjectId());
				intent.putExtra("type", 1);
				intent.putExtra("jobType", 1);
				startActivity(intent);
				break;
			}
			case R.id.lin_wait: {
				Intent intent = new Intent(getActivity(), TopicTaskListActivity.class);
				intent.putExtra("subjectId", getSelectedSubjectId());
				intent.putExtra("type", 1);
				intent.putExtra("jobType", 2);
				startActivity(intent);
				break;
			}
			case R.id.tex_title_finish2: {
				Intent intent = new Intent(getActivity(), WebViewActivity.class);
				// The wrong-book URL is built from the session's notebook login URL and page plus
				// the user's jid, and it opens with the isHor and webview_can_back extras.
				intent.putExtra("url", SignedParamsBuilder.getInstance().
						buildUrl(SessionManager.
										getSession(getActivity().getApplicationContext()).notebookLoginUrl,
								SessionManager.getSession(getActivity().getApplicationContext()).notebookLoginPage,
								new Object[]{"jid", UserInfoUtil.getJid(C2HW_Application.getAppContext())}));
				intent.putExtra("isHor", true);
				intent.putExtra("webview_can_back", false);
				intent.putExtra("title", "错题本");
				startActivity(intent);
				break;
			}
			default: {
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.v2_bottom_fragment_work_new, container, false);
		// Registered here and removed in onDestroy, so events reach the fragment only between the
		// two.
		registerEventListener();
		return rootView;
	}

	@Override
	public void onDestroy() {
		EventBus2.getInstance().unregister(100, this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same one-shot static flag as elsewhere: a set flag triggers one refetch and is cleared,
		// and the count is zeroed on every resume.
		if (TaskLauncher2.pending) {
			TaskLauncher2.pending = false;
			fetchUserData(getAttachedActivity());
		}
		TaskLauncher2.pendingCount = 0;
		loadSubjects();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.verbose("WorkNewFragment==========================");
		this.rootView2 = view;
		initViews(view);
		initData();
		// pendingTab becomes 0 only after the first user-data request has been made.
		pendingTab = 0;
		LoadingProgressHelper.startLoadingActivity(getAttachedActivity());
		// Listeners attach last, after initViews has found tabLayout and viewPager.
		bindListeners();
	}

	/**
	 * Skips work when the fragment is detached or before setupTabs has set the adapter, and
	 * tabIndex must be a valid course index. The offscreen limit equals the course count so every
	 * subject page stays alive; the badges are then rebuilt and the selected tab recoloured.
	 */
	private void refreshTabAt(int tabIndex) {
		if (!isAdded() || pagerAdapter == null) {
			return;
		}
		Fragment tabFragment = pagerAdapter.getFragmentAt(tabIndex);
		if (tabFragment != null && tabFragment instanceof TopicFragment) {
			((TopicFragment) tabFragment).setCourseBean(courses.get(tabIndex));
		}
		viewPager.setOffscreenPageLimit(courses.size());
		refreshTabBadges();
		highlightTab(findSubjectIndex(), true);
	}

	/**
	 * Colours a tab's text c0 when highlighted and v3_g6 otherwise. A missing tab (including index
	 * -1), custom view or text view makes it return quietly.
	 */
	final void highlightTab(int tabIndex, boolean highlight) {
		TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
		if (tab == null) {
			return;
		}
		View tabView = tab.getCustomView();
		if (tabView == null) {
			return;
		}
		TextView textTab = (TextView) tabView.findViewById(R.id.textview);
		if (textTab == null) {
			return;
		}
		if (highlight) {
			textTab.setTextColor(ContextCompat.getColor(getContext(), R.color.c0));
		} else {
			textTab.setTextColor(ContextCompat.getColor(getContext(), R.color.v3_g6));
		}
	}

	private void initViews(View view) {
		((TextView) view.findViewById(R.id.title_text)).setText("作业");
		errorRetryView = view.findViewById(R.id.img_error_again);
		noDataLayout = view.findViewById(R.id.layout_no_data);
		noDataLayout.setOnClickListener(new ReloadClickListener(this));
		errorRetryView.setOnClickListener(new RetryClickListener(this));
		view.findViewById(R.id.title_view).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.title_text)).setText(R.string.campus_middle_title);
		waitCountText = (TextView) view.findViewById(R.id.tex_wait);
		noStartCountText = (TextView) view.findViewById(R.id.tex_no_start);
		correctCountText = (TextView) view.findViewById(R.id.tex_correct);
		tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		noStartButton = view.findViewById(R.id.lin_no_start);
		noStartButton.setOnClickListener(this);
		waitButton = view.findViewById(R.id.lin_wait);
		waitButton.setOnClickListener(this);
		correctButton = view.findViewById(R.id.lin_correct);
		correctButton.setOnClickListener(this);
		noDataIcon = (ImageView) view.findViewById(R.id.iv_no_data);
		noDataText = (TextView) view.findViewById(R.id.tv_why);
		noDataIcon.setImageResource(R.drawable.v3_common_ddl08);
		noDataText.setText(getResources().getString(R.string.wait_for_task));
		wrongBookText = (TextView) view.findViewById(R.id.tex_title_finish2);
		wrongBookText.setVisibility(View.GONE);
		wrongBookText.setText("错题本");
		wrongBookText.setOnClickListener(this);
	}

	public void fetchUserData(Activity activity) {
		ApiRequests2.getUserData(activity, new WorkDataCallback(this, activity));
	}

	/**
	 * Handles the event on the UI thread through the runnable, whichever thread delivered it.
	 */
	@Override
	public void onEvent(Event event) {
		getActivity().runOnUiThread(
				new WorkNewRefreshRunnable(this, event));
	}

	/**
	 * Requests a token for classId, and the task-count callback receives the reply together with
	 * the given context.
	 */
	final void loadSubjectData(Context context, String classId) {
		ApiRequests.requestTokenAsync(context, classId,
				new CallbackWrapper(new WorkNewTaskCountCallback(this, context)));

	}

	/**
	 * Does nothing for this fragment.
	 */
	@Override
	public void refreshData() {
	}
}
