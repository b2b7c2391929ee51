/*
 * Builds the homework tab from the user's class types. initViews wires the views, and initData
 * then sets up the adapters and requests user data. Each resume requests school info again.
 * applyClassTypes draws a list of class types: it sets the tab dot, chooses between the empty,
 * add-school and school views, rebuilds the offline-class header, and fills the school course grid
 * and the unfinished-count badge. The list held in courses is shared by the grid adapter, the
 * column rule and the badge.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.superclass.SuperFragment;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.v2.adapter.CourseAdapter2;
import com.fenvolio.im.v2.campus.adapter.CourseGridAdapter2;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.fenvolio.im.v3.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends SuperFragment {

	public View guideView;
	private GridView studyGridView;
	View errorRetryView;
	XListView listView;
	private ImageView titleSkinImage;
	private ImageView appBaseImage;

	private CourseGridAdapter2 subjectAdapter;
	List<CourseBean> offlineCourses;
	List<CourseBean> onlineCourses;
	private CourseAdapter2 onlineAdapter;
	private CourseAdapter2 offlineAdapter;

	private GridView onlineGridView;
	private GridView offlineGridView;

	List<CourseBean> courses = new ArrayList<>();
	View rootView;
	private View emptyView;
	private View addSchoolView;
	private View schoolInfoView;
	private TextView schoolNameText;
	private View noTaskView;
	private View unfinishedView;
	private TextView unfinishedNumText;
	private TextView noHomeworkText;
	/**
	 * Holds 0 until the delayed SetAdapterTask has been posted for the current view, then 1;
	 * onViewCreated resets it, so each new view posts the task once.
	 */
	int guideCheckPending;

	/**
	 * Preference key that reads -1 (absent) until the guide has been shown once, after which it
	 * holds 1.
	 */
	private static final String homeworkGuideKey =
			"student_homework_guide";

	/**
	 * Inflates a fresh offline-class header with a two-column grid and adds it to the list hidden.
	 * applyClassTypes calls this for each offline class type, after removing the previous header,
	 * so headers do not pile up across replies.
	 */
	private void setupOfflineHeader() {
		offlineHeader = (ViewGroup) LayoutInflater.from(getAttachedActivity()).
				inflate(R.layout.v2_campus_fragment_study_item_3, null);
		offlineGridView = offlineHeader.findViewById(R.id.study_grid_view);
		offlineGridView.setNumColumns(2);
		offlineHeader.findViewById(R.id.iv_school_icon).
				setBackgroundResource(R.drawable.v21_s_content_offline_class_icon);
		offlineHeader.findViewById(R.id.ll_school_info).
				setVisibility(View.VISIBLE);
		offlineHeader.findViewById(R.id.view_devider).
				setVisibility(View.VISIBLE);
		((TextView) offlineHeader.findViewById(R.id.tv_school)).setText("晨光学堂线下班");
		offlineHeader.setVisibility(View.GONE);
		listView.addHeaderView(offlineHeader);

		offlineGridView.setOnItemClickListener(new TopicType2ItemClickListener(this));
	}

	private void setupOnlineHeader() {
		onlineHeader = (ViewGroup) LayoutInflater.from(getAttachedActivity()).
				inflate(R.layout.v2_campus_fragment_study_item_3, null);
		onlineGridView = onlineHeader.findViewById(R.id.study_grid_view);
		onlineGridView.setNumColumns(2);
		onlineHeader.findViewById(R.id.iv_school_icon).
				setBackgroundResource(R.drawable.v21_s_content_online_class_icon);
		onlineHeader.findViewById(R.id.ll_school_info).
				setVisibility(View.VISIBLE);
		onlineHeader.findViewById(R.id.view_devider).
				setVisibility(View.VISIBLE);
		((TextView) onlineHeader.findViewById(R.id.tv_school)).setText("晨光学堂在线班");
		onlineHeader.setVisibility(View.GONE);
		listView.addHeaderView(onlineHeader);

		onlineGridView.setOnItemClickListener(new TopicType1ItemClickListener(this));
	}

	private ViewGroup onlineHeader;
	private ViewGroup offlineHeader;

	/**
	 * Needs initViews to have run, because updateGridColumns and setAdapter use studyGridView.
	 * Both class-type flags are reset to false here; applyClassTypes sets them to true only for
	 * the class types a reply contains.
	 */
	private void initData() {
		subjectAdapter = new CourseGridAdapter2(getAttachedActivity());
		updateGridColumns();
		subjectAdapter.setCourses(courses);
		studyGridView.setAdapter(subjectAdapter);
		offlineAdapter = new CourseAdapter2(getAttachedActivity());
		onlineAdapter = new CourseAdapter2(getAttachedActivity());
		onlineCourses = new ArrayList<>();
		offlineCourses = new ArrayList<>();
		// The lists are crossed between the two adapters: applyClassTypes later gives
		// onlineAdapter the offline courses and binds it to the offline grid.
		offlineAdapter.setCourses(onlineCourses);
		onlineAdapter.setCourses(offlineCourses);
		((StudentGroupActivity) getAttachedActivity()).restartXmppService(false);
		PreferenceUtils.putBoolean(getAttachedActivity(), "offline_class", false);
		PreferenceUtils.putBoolean(getAttachedActivity(), "online_class", false);
		fetchUserData(getAttachedActivity());
	}

	private void loadWorkData() {
		RequestUtils.requestSchoolInfo(getActivity(), new CallbackWrapper(new WorkSchoolInfoCallback(this)));
	}

	/**
	 * Picks the school grid's columns from the course count. Up to 3 courses get one column,
	 * exactly 4 get two (a 2x2 block), and 5 or more get three, so 7 courses fill rows of 3, 3 and
	 * 1. Returns the column count it set.
	 */
	private int updateGridColumns() {
		int courseSize = courses.size();
		int numColumns;
		if (courseSize <= 3) {
			numColumns = 1;
			studyGridView.setNumColumns(1);
		} else if (courseSize == 4) {
			numColumns = 2;
			studyGridView.setNumColumns(2);
		} else {
			numColumns = 3;
			studyGridView.setNumColumns(3);
		}
		return numColumns;
	}

	/**
	 * Shows the guide overlay only while the preference is still absent (-1), then stores 1 so
	 * later calls leave the overlay hidden.
	 */
	private void showGuideOnce() {
		int oldFlag = PreferenceUtils.
				getInt2(getContext(), homeworkGuideKey, -1);
		if (oldFlag == -1) {
			guideView.setVisibility(View.VISIBLE);
			PreferenceUtils.putInt(getContext(), homeworkGuideKey, 1);
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.v2_bottom_fragment_work, container, false);
	}

	@Override
	public void onDestroy() {
		courses = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reading and clearing the shared static flag makes the refetch happen once per time the
		// flag is set; the pending count is zeroed on every resume.
		if (TaskLauncher2.pending) {
			TaskLauncher2.pending = false;
			fetchUserData(getAttachedActivity());
		}
		TaskLauncher2.pendingCount = 0;
		// Posts SetAdapterTask half a second later, and only on the first resume after the view is
		// created.
		if (guideCheckPending == 0) {
			guideCheckPending = 1;
			new Handler().postDelayed(new SetAdapterTask(this), 500);
		}
		// School info is requested on every resume, whether or not the flag was set.
		loadWorkData();
		BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), titleSkinImage,
				R.string.fragment_friend_title_br, R.color.transparent);
		BaseActivity.loadSkinIcon(getAttachedActivity().getApplicationContext(), appBaseImage,
				R.string.app_base_br, R.color.transparent);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.rootView = view;
		// initViews must come before initData, which reads the grid and header views that
		// initViews finds.
		initViews(view);
		initData();
		guideCheckPending = 0;
		LoadingProgressHelper.startLoadingActivity(getAttachedActivity());
	}

	@Override
	public void refreshData() {
		fetchUserData(getAttachedActivity());
	}

	/**
	 * Adds the unfinished counts of every subject in every class type, and a null list counts as
	 * 0. For example, one type with subject counts 2 and 3 plus another with 1 gives 6.
	 */
	private int countUnfinished(List<WorkBean.DataEntity.ClassTypeListEntity>
			classTypeListList) {
		if (classTypeListList == null) {
			return 0;
		}
		int totalUnfinishCount = 0;
		for (WorkBean.DataEntity.ClassTypeListEntity classTypeEntity :
				classTypeListList) {
			List<CourseBean> bounds = classTypeEntity.getSubjectList();
			totalUnfinishCount += sumUnfinished(bounds);
		}
		return totalUnfinishCount;
	}

	private int sumUnfinished(List<CourseBean> bounds) {
		int totalUnfinishCount = 0;
		for (CourseBean courseBean : bounds) {
			totalUnfinishCount += courseBean.getUnfinishedNum();
		}
		return totalUnfinishCount;
	}

	/**
	 * Both branches show the badge area and hide the no-homework text. Counts above 99 read "99+",
	 * so 120 shows as 99+ and 0 shows as 0.
	 */
	private void showUnfinishedCount(int unfinishedCount) {
		if (unfinishedCount > 0) {
			unfinishedView.setVisibility(View.VISIBLE);
			noHomeworkText.setVisibility(View.GONE);
			if (unfinishedCount <= 99) {
				unfinishedNumText.setText(String.valueOf(unfinishedCount));
			} else {
				unfinishedNumText.setText("99+");
			}
		} else {
			unfinishedView.setVisibility(View.VISIBLE);
			noHomeworkText.setVisibility(View.GONE);
			unfinishedNumText.setText(String.valueOf(0));
		}
	}

	/**
	 * Sets the tab-0 dot from the total over all class types, then lays out the page from the same
	 * list.
	 */
	final void applyClassTypes(List<WorkBean.DataEntity.ClassTypeListEntity> classTypeList) {
		int totalUnfinishCount = countUnfinished(classTypeList);
		if (totalUnfinishCount > 0) {
			((StudentGroupActivity) getAttachedActivity()).
					setTabPointVisible(0, true);
		} else {
			((StudentGroupActivity) getAttachedActivity()).
					setTabPointVisible(0, false);
		}
		// Without a school class (type 0), a null or empty list shows only the empty view and
		// returns before the loop, so the later size call never sees null. A non-empty list
		// without a school class offers the add-school entry instead.
		if (!hasSchoolClass(classTypeList)) {
			if (classTypeList == null || classTypeList.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				return;
			} else {
				addSchoolView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		} else {
			emptyView.setVisibility(View.GONE);
			addSchoolView.setVisibility(View.GONE);
		}
		// Both headers come off first because each offline entry below inflates and adds a new
		// header.
		listView.removeHeaderView(onlineHeader);
		listView.removeHeaderView(offlineHeader);
		for (int i = 0, len = classTypeList.size(); i < len; i++) {
			WorkBean.DataEntity.ClassTypeListEntity classTypeEntity = classTypeList.get(i);
			// Type 1 is the offline class: it sets its flag, builds a visible header and binds its
			// subjects to that header's grid.
			if (classTypeEntity.getClassType() == 1) {
				PreferenceUtils.putBoolean(getAttachedActivity(),
						"offline_class", true);
				setupOfflineHeader();
				offlineHeader.setVisibility(View.VISIBLE);
				offlineCourses = classTypeEntity.getSubjectList();
				onlineAdapter.setCourses(offlineCourses);
				if (offlineGridView != null) {
					offlineGridView.setAdapter(onlineAdapter);
				}
			} else if (classTypeEntity.getClassType() == 2) {
				// Type 2 only records its flag; no header is built for it here.
				PreferenceUtils.putBoolean(getAttachedActivity(),
						"online_class", true);
			} else if (classTypeEntity.getClassType() == 0) {
				((StudentGroupActivity) getAttachedActivity()).restartXmppService(true);
				// Type 0 is the school class. The school name comes from preferences and replaces
				// the add-school entry only when the name is non-empty.
				String schoolName = String.valueOf(
						PreferenceUtils.
								getString2(getAttachedActivity(),
										"schoolName", ""));
				if (!TextUtils.isEmpty(schoolName)) {
					addSchoolView.setVisibility(View.GONE);
					schoolInfoView.setVisibility(View.VISIBLE);
					schoolNameText.setText(schoolName);
				}
				// An empty subject list still replaces courses and the grid. The message then
				// depends on whether the school class is the only class type: alone, it shows the
				// no-task view; otherwise it shows the no-homework text.
				boolean isNoHomework =
						classTypeEntity.getSubjectList().size() == 0;
				if (isNoHomework) {
					courses = classTypeEntity.getSubjectList();
					updateGridColumns();
					subjectAdapter.setCourses(courses);
					schoolInfoView.setVisibility(View.VISIBLE);
					unfinishedView.setVisibility(View.GONE);
					if (classTypeList.size() == 1) {
						noTaskView.setVisibility(View.VISIBLE);

					} else {
						noHomeworkText.setVisibility(View.VISIBLE);

					}
				} else {
					courses = classTypeEntity.getSubjectList();
					updateGridColumns();
					subjectAdapter.setCourses(courses);
					noHomeworkText.setVisibility(View.GONE);
					noTaskView.setVisibility(View.GONE);
					unfinishedView.setVisibility(View.VISIBLE);
				}
			}
		}
		// The number badge counts only the school courses. If this response had no school
		// class, courses still holds the earlier list; an empty school list leaves it hidden.
		if (!courses.isEmpty()) {
			showUnfinishedCount(sumUnfinished(courses));
		}
	}

	private void initViews(View view) {
		((TextView) view.findViewById(R.id.title_text)).setText("作业");
		view.findViewById(R.id.title_view).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.title_text)).setText(R.string.campus_middle_title);
		view.findViewById(R.id.schoolyard_empty_lin_add2class).setVisibility(View.GONE);
		view.findViewById(R.id.schoolyard_empty_lin_add2class).setOnClickListener(
				new Add2ClassClickListener(this));
		appBaseImage = (ImageView) view.findViewById(R.id.app_base_br);
		titleSkinImage = (ImageView) view.findViewById(R.id.title_skin_br);

		listView = (XListView) view.findViewById(R.id.xlist);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new RefreshListener(this));

		View headerView = LayoutInflater.from(getAttachedActivity()).
				inflate(R.layout.v2_campus_fragment_study_item_2, null);
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		listView.addHeaderView(headerView);
		// Pauses image loading while the list scrolls and while it flings.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(com.nostra13.universalimageloader.core.ImageLoader.getInstance(), true, true));
		studyGridView = (GridView) headerView.findViewById(R.id.study_grid_view);
		addSchoolView = headerView.findViewById(R.id.ll_add_school);
		emptyView = view.findViewById(R.id.schoolyard_empty_lin);
		addSchoolView.setOnClickListener(new Add2ClassButtonListener(this));
		schoolInfoView = headerView.findViewById(R.id.ll_school_info);
		schoolNameText = (TextView) headerView.findViewById(R.id.tv_school);
		noTaskView = view.findViewById(R.id.study_tv_no_task);
		errorRetryView = view.findViewById(R.id.img_error_again);
		errorRetryView.setOnClickListener(new ClearCacheClickListener(this));
		studyGridView.setOnItemClickListener(new SubjectItemClickListener(this));

		// The list's own adapter starts empty; the page's content lives in its header views.
		listView.setAdapter(new ClassAdapter2(new ArrayList<>(), getAttachedActivity()));

		unfinishedView = headerView.findViewById(R.id.ll_unfinish);
		unfinishedNumText = (TextView) headerView.findViewById(R.id.tv_unfinish_num);
		noHomeworkText = (TextView) headerView.findViewById(R.id.tv_no_homework);
		unfinishedView.setOnClickListener(new UnfinishedTaskClickListener(this));
	}

	/**
	 * True when any class type is 0, the school class; a null list gives false.
	 */
	private boolean hasSchoolClass(List<WorkBean.DataEntity.ClassTypeListEntity>
			classTypeList) {
		if (classTypeList == null) {
			return false;
		}

		for (WorkBean.DataEntity.ClassTypeListEntity classTypeEntity :
				classTypeList) {
			if (classTypeEntity.getClassType() == 0) {
				return true;
			}
		}
		return false;
	}

	public void fetchUserData(Activity activity) {
		ApiRequests2.getUserData(activity, new WorkRequestCallback(this, activity));
	}
}
