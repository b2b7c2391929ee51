/*
 * Home screen fragment that shows one tab per subject of the class entity, with a ViewPager of
 * child pages for the subjects. The entity comes from newInstance/setClassType or from saved
 * state, and becomes the courses list. onViewCreated binds the views and either builds the tabs or
 * inflates the empty stub, then requests data for the selected subject. Each tab's custom view
 * carries the subject name and a red badge driven by getUnfinishedNum plus getAsUnfinishedCount.
 * Refreshes arrive as EventBus strings, as EventBusManager events deferred to onResume, and as
 * child callbacks. updateClassType rebuilds the list and refreshes the page for the current
 * subject.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.fenvolio.im.v3.bean.SearchStuTaskBean;
import com.fenvolio.im.v3.fragment.course.CourseCardFragment;
import com.fenvolio.im.v3.fragment.course.CourseFragmentAdapter;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.ixnevel.corelib.core.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页新版Fragment，按科目显示任务列表
 */
public class HomeNewFragment extends Fragment implements View.OnClickListener, CourseCardFragment.Callback,
                                                         TaskCardFragment.OnCardCallback,
                                                         TaskNoStartFragment.TaskPageListener,
                                                         TaskCorrectFragment.HomeworkStateListener, EventBusManager.SubscriberListener {

    /**
     * Placeholder for the empty-state layout. A ViewStub can be inflated only once, so
     * showEmptyView may run at most once per created view.
     */
    private ViewStub emptyStub;
    /**
     * 科目页签
     */
    TabLayout tabLayout;
    /**
     * 容器，用于承载fragment
     */
    ViewPager viewPager;
    /**
     * 用于显示未完成的数量
     */
    private TextView unfinishedNumView;

    /**
     * 整个顶部的卡片
     */
    private View topCardView;
    /**
     * 课程数的操作（如果大于99则显示99+）
     */
    private TextView courseNumView;
    TextView noStartCountView;
    TextView markCountView;
    LinearLayout noDataLayout;
    /**
     * fragment的导航数据
     */
    private List<CourseBean> courses;
    /**
     * 当前页面的adapter
     */
    private CourseFragmentAdapter pagerAdapter;
    /**
     * 刷新回调
     */
    private Callback callback;
    /**
     * Passed as the last argument to every new CourseFragmentAdapter, after getTabMode; it starts
     * at 1.
     */
    int mode = 1;
    TextView waitCountView;
    /**
     * Position last highlighted as selected; loadSelectedSubject uses it to choose which subject
     * to request, so it must stay within courses.
     */
    int selectedIndex = 0;
    /**
     * While this is -1, onViewCreated requests the selected subject's data right away; any other
     * value skips that first request.
     */
    int pendingTabIndex = -1;
    // 是否需要在页面恢复时刷新当前页面
    private boolean needsRefresh = false;
    /**
     * Source of the subject list and of the join state. It is saved under "schoolData" and read
     * back in onViewCreated.
     */
    private WorkBean.DataEntity.ClassTypeListEntity classTypeEntity;

    /**
     * 构建新的课程列表
     */
    private List<CourseBean> buildCourseList() {
        // Copies the entity's subjects into a new list, so later changes to courses don't alter
        // the entity's list. The result is empty, never null, when the entity is null or has no
        // subjects.
        List<CourseBean> list = new ArrayList<>();
        if (classTypeEntity != null && !CommonUtils.isListEmpty(classTypeEntity.getSubjectList())) {
            list.addAll(classTypeEntity.getSubjectList());
        }
        return list;
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new HomeNewPageChangeListener(this));
    }

    /**
     * 刷新 Tab badges
     */
    private void refreshTabBadges() {
        // courses stays null until setClassType, setupTabs or updateClassType assigns it.
        if (courses == null) return;
        // Each tab gets a newly inflated custom view. The old one is first detached from its
        // parent, because a view that still has a parent cannot be added to another.
        for (int i = 0; i < courses.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View existed = null;
            if (tab != null) {
                existed = tab.getCustomView();
            }
            if (existed != null && existed.getParent() != null) {
                ((ViewGroup)existed.getParent()).removeView(existed);
            }
            View tabItemView = View.inflate(getContext(), R.layout.tab_layout_item, null);
            TextView textview = tabItemView.findViewById(R.id.textview);
            textview.setText(courses.get(i).getSubjectName());
            Logger.verbose("小红点："+i+"======"+(courses.get(i).getUnfinishedNum()+courses.get(i).getAsUnfinishedCount()));

            // The badge shows when the two counts add up above zero: 0 + 2 shows it, 0 + 0 hides
            // it.
            if (courses.get(i).getUnfinishedNum() + courses.get(i).getAsUnfinishedCount() > 0){
                tabItemView.findViewById(R.id.badgeview_target).setVisibility(View.VISIBLE);
            }else {
                tabItemView.findViewById(R.id.badgeview_target).setVisibility(View.GONE);
            }
            // When the tab does not exist, for example when there are fewer tabs than courses, the
            // inflated view is simply dropped.
            if (tab != null) {
                Logger.verbose("小红点更新："+i+(tabItemView.findViewById(R.id.badgeview_target).getVisibility()==View.VISIBLE));
                tab.setCustomView(tabItemView);
            }
        }
    }

    /**
     * 刷新当前 Fragment
     */
    private void refreshCurrentFragment() {
        // Calls the refresh method matching the type of the page on the selected tab. Each of the
        // four page types has its own method name, and any other type is left alone.
        if (getCurrentFragment()!=null){
            Logger.warn("刷新首页列表1111111111111");
            Fragment currentFragment=getCurrentFragment();
            if (currentFragment!=null){
                if (currentFragment instanceof TaskCardFragment) {
                    ((TaskCardFragment) currentFragment).refresh();
                } else if (currentFragment instanceof TaskNoStartFragment) {
                    ((TaskNoStartFragment) currentFragment).refresh();
                } else if (currentFragment instanceof  CourseCardFragment) {
                    ((CourseCardFragment) currentFragment).startRefresh();
                } else if (currentFragment instanceof  TaskCorrectFragment) {
                    ((TaskCorrectFragment) currentFragment).refreshTasks();
                }
            }

        }
    }

    /**
     * 根据班级类型取得页签模式
     *
     * @return `mode`
     */
    private int getTabMode() {
        int mode;
        // Class type 1 maps to tab mode 2; 0 and every other value map to 0. classTypeEntity must
        // be non-null here.
        if (classTypeEntity.getClassType() == 0) {
            mode = 0;
        } else if (classTypeEntity.getClassType() == 1) {
            mode = 2;
        } else {
            mode = 0;
        }
        return mode;
    }

    /**
     * 加载所选学科的数据
     */
    final void loadSelectedSubject() {
        // Requests data for the subject at selectedIndex, with its id sent as a string. Nothing
        // happens when there are no courses.
        if (this.courses != null && this.courses.size() > 0) {
            requestSubjectData(getActivity(), String.valueOf(this.courses.get(selectedIndex).getSubjectId()));
        }
    }


    /**
     * 取当前页的fragment
     * @return 如果有，返回值，否则为空
     */
    private Fragment getCurrentFragment() {
        // The position is taken from the TabLayout's selected tab. The result is null when there
        // is no adapter or it has no pages.
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            int currentItem = tabLayout.getSelectedTabPosition();
            return pagerAdapter.getFragmentAt(currentItem);
        }
        return null;

    }

    /**
     * 获取当前显示的是那一个科目
     * @return -1表示没有选中
     */
    private int getCurrentTaskType() {
        Fragment fragment = getCurrentFragment();
        // Reads the subject id from whichever of the four page types is showing. It stays -1 when
        // no page is found or the page is of another type.
        int result = -1;
        if (fragment != null) {
            if (fragment instanceof TaskCardFragment) {
                result= ((TaskCardFragment) fragment).getSubjectId();
            } else if(fragment instanceof CourseCardFragment) {
                result= ((CourseCardFragment) fragment).getSubjectId();
            } else if (fragment instanceof TaskNoStartFragment) {
                result= ((TaskNoStartFragment) fragment).getSubjectId();
            } else if (fragment instanceof TaskCorrectFragment) {
                result= ((TaskCorrectFragment) fragment).getSubjectId();
            }
        }
        return result;
    }

    /**
     * 查找当前的科目的索引
     * @return -1表示没有
     */
    private int findSubjectIndex() {
        // Maps the current page's subject id back to a position in courses. It returns -1 for no
        // courses, 0 when no page reports a subject, and -1 when that subject is no longer listed.
        // Example: courses ids [5, 7, 9] with page id 7 gives 1.
        if (CommonUtils.isListEmpty(courses)) {
            return -1;
        } else if (getCurrentTaskType() == -1) {
            return 0;
        } else {
            for (int i = 0; i< courses.size(); i++) {
                if (courses.get(i).getSubjectId() == getCurrentTaskType()) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * 创建页签
     */
    final void setupTabs() {
        // The tabs are bound to the pager and a new adapter is set before courses is rebuilt. The
        // adapter receives data only when there is at least one course.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter = createAdapter();
        viewPager.setAdapter(pagerAdapter);

        courses = buildCourseList();
        if (!CommonUtils.isListEmpty(courses)) {
            // Setting the limit to the course count keeps every subject page retained, not just
            // the neighbours of the visible one.
            viewPager.setOffscreenPageLimit(courses.size());
            updateUnfinishedCount(countUnfinished(courses));

            if (pagerAdapter == null) {
                pagerAdapter = createAdapter();
            }
            pagerAdapter.setData(courses);
            highlightTab(findSubjectIndex(), true);
            Logger.verbose("刷新页面====");
            refreshTabBadges();
        }
    }

    private CourseFragmentAdapter createAdapter() {
        // Uses the child fragment manager, so the subject pages are nested in this fragment.
        // getTabMode needs classTypeEntity to be set first.
        return new CourseFragmentAdapter(getChildFragmentManager(), getContext(), getTabMode(), mode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement Callback; otherwise attaching fails with a RuntimeException
        // naming the context.
        if (context instanceof Callback) {
            callback = (Callback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Callback");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the registrations made in onStart. Those registrations are guarded by
        // isRegistered/isSubscriber checks, so a restart after onStop does not register twice.
        EventBus.getDefault().unregister(this);
        EventBusManager.getInstance().unRegister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        // Event types 23 and 60000100 only set needsRefresh. The refresh itself waits for
        // onResume; all other types are ignored.
        switch (event.eventType){
            case 23:
            case 60000100:
                Logger.warn("onEventHandler先声任务刷新首页列表22222222222222222");
                needsRefresh=true;
                break;
        }
    }

    // 在页面恢复时，如果页面需要刷新，则刷新当前Fragment
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so any number of events received while away lead
        // to a single refresh.
        if (needsRefresh){
            Logger.warn("onResume先声任务刷新首页列表22222222222222222");
            needsRefresh = false;
            // 刷新当前页面
            refreshCurrentFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The entity is written before super saves the child state; onViewCreated reads it back
        // under the same key.
        outState.putSerializable("schoolData", classTypeEntity);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!EventBusManager.getInstance().isSubscriber(this)) {
            Logger.warn("先声任务刷新注册=========================");

            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored entity replaces the one set by newInstance before bindViews, so the tabs are
        // built from the restored data.
        if (savedInstanceState != null) {
            WorkBean.DataEntity.ClassTypeListEntity entity =
                    (WorkBean.DataEntity.ClassTypeListEntity) savedInstanceState.getSerializable("schoolData");
            if (entity != null) {
                setClassType(entity);
            }
        }

        bindViews(view);

        // The first data request is made only when no tab index is pending.
        if (pendingTabIndex == -1) {
            loadSelectedSubject();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String content) {
        // Receives every String posted on the default EventBus, on the main thread; only "refresh"
        // triggers any action.
        if (content.equals("refresh")) {
            refreshCurrentFragment();
        }
    }

    /**
     * 显示未完成的数量
     *
     * @param count 未完成的数量
     */
    @SuppressLint("SetTextI18n")
    private void updateUnfinishedCount(int count) {

        // Zero and negative counts both display 0; for example, 3 shows "（未完成 3)".
        if (count > 0) {
            unfinishedNumView.setText("（未完成 " + count + ")");
        }else {
            unfinishedNumView.setText("（未完成 0)");
        }
    }

    /**
     * 统计未完成的作业数量
     *
     * @param courses 课程数据
     * @return 未完成的数量
     */
    private int countUnfinished(List<CourseBean> courses) {
        // Sums both unfinished counts over all courses: courses with (2, 1) and (0, 3) give 6.
        // Null or empty input gives 0.
        if(CommonUtils.isListEmpty(courses)){
            return 0;
        }
        int result = 0;
        for (CourseBean course : courses) {
            result += course.getUnfinishedNum() + course.getAsUnfinishedCount();
        }

        return result;
    }

    /**
     * 根据索引，从fragment中刷新数据
     *
     * @param index 要刷新的页面索引
     */
    private void refreshPage(int index) {
        // Only logs when the fragment is not added, and needs an adapter. It passes the course at
        // index to the page through the setter for that page's type, so index must be within
        // courses.
        if (isAdded()) {
            if (pagerAdapter != null) {
                Fragment fragment = pagerAdapter.getFragmentAt(index);
                if (fragment != null) {
                    if (fragment instanceof TaskCardFragment) {
                        ((TaskCardFragment) fragment).setNewCourse(courses.get(index));
                    } else if (fragment instanceof CourseCardFragment) {
                        ((CourseCardFragment) fragment).setPreviousCourse(courses.get(index));
                    } else if (fragment instanceof TaskNoStartFragment) {
                        ((TaskNoStartFragment) fragment).setNewCourse(courses.get(index));
                    } else if (fragment instanceof TaskCorrectFragment) {
                        ((TaskCorrectFragment) fragment).setNewCourse(courses.get(index));
                    }
                }

                // The limit, the header count and the badges are recomputed from the whole course
                // list, not only the page that was refreshed.
                viewPager.setOffscreenPageLimit(this.courses.size());
                updateUnfinishedCount(countUnfinished(this.courses));
                refreshTabBadges();
                highlightTab(findSubjectIndex(), true);
            }
        } else {
            Logger.verbose("页面未添加");
        }
    }

    /**
     * 设置班级数据(第一次初始化时)
     *
     * @param entity 班级数据
     */
    public void setClassType(WorkBean.DataEntity.ClassTypeListEntity entity) {
        // May run before any view exists, as in newInstance, so it only stores the data; the views
        // are built later in bindViews.
        this.classTypeEntity = entity;
        this.courses = buildCourseList();
    }

    /**
     * 更新班级数据
     * @param entity 数据
     */
    public void updateClassType(WorkBean.DataEntity.ClassTypeListEntity entity) {
        // Expects courses to be assigned already, since its size is compared with the new list.
        this.classTypeEntity = entity;

        List<CourseBean> newCourses = buildCourseList();
        // The adapter's data is replaced only when the number of subjects changes: going from 3 to
        // 4 resets the pages, while 3 to 3 keeps them and relies on refreshPage.
        if (newCourses.size() != this.courses.size()) {
            // adapter为空时先创建
            if (pagerAdapter == null) {
                pagerAdapter = createAdapter();
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setAdapter(pagerAdapter);
                emptyStub.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                topCardView.setVisibility(View.VISIBLE);
            }
            pagerAdapter.setData(newCourses);
        }

        this.courses = newCourses;
        // Runs after courses is replaced, so the current page's subject is looked up in the new
        // list.
        int subjectIndex = findSubjectIndex();

        if (subjectIndex == -1) {
            // 找不到时默认显示第一页
            subjectIndex = 0;
        }
        refreshPage(subjectIndex);
    }

    /**
     * 创建
     *
     * @param entity 班级数据
     * @return 实例
     */
    public static Fragment newInstance(WorkBean.DataEntity.ClassTypeListEntity entity) {
        // The entity is stored before the fragment is attached and is used once the view is
        // created.
        HomeNewFragment fragment = new HomeNewFragment();
        fragment.setClassType(entity);
        return fragment;
    }

    /**
     * 根据任务数据更新各科页签
     *
     * @param tasks 任务数据
     */
    private void updateTabsWithTasks(List<SearchStuTaskBean.DataBean.SubjectTaskListBean> tasks) {
        // Rebuilds the tab views the same way as refreshTabBadges. It also gives the c0 colour to
        // subject names that appear in tasks; null tasks leave the tabs untouched.
        if (tasks == null) {
            return;
        }
        for (int i = 0; i < courses.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View old = null;
            if (tab != null) {
                old = tab.getCustomView();
            }
            if (old != null && old.getParent() != null) {
                ((ViewGroup)old.getParent()).removeView(old);
            }
            View tabItemView = View.inflate(getContext(), R.layout.tab_layout_item, null);
            TextView textview = (TextView) tabItemView.findViewById(R.id.textview);
            textview.setText(courses.get(i).getSubjectName());

            // 设置有任务的科目的颜色
            for (int j = 0; j < tasks.size(); j++) {
                if (tasks.get(j).getSubjectId() == courses.get(i).getSubjectId()) {
                    //该科目存在
                    textview.setTextColor(ContextCompat.getColor(getContext(), R.color.c0));
                }
            }
            if (courses.get(i).getUnfinishedNum() + courses.get(i).getAsUnfinishedCount() > 0){
                tabItemView.findViewById(R.id.badgeview_target).setVisibility(View.VISIBLE);
            }else {
                tabItemView.findViewById(R.id.badgeview_target).setVisibility(View.GONE);
            }
            tab.setCustomView(tabItemView);
        }
    }

    /**
     * 显示或者隐藏选中的标签
     *
     * @param position 索引
     * @param selected 是否选中
     */
    final void highlightTab(int position, boolean selected) {
        // Returns without changes when the tab, its custom view or that view's text view is
        // missing.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
if(tab==null){
    return;
}
        View customView = tab.getCustomView();
if(customView==null){
    return;
}
        TextView textView = customView.findViewById(R.id.textview);
if(textView==null){
    return;
}
        // Selecting records the position in selectedIndex and shows that subject's count;
        // deselecting only sets the grey colour.
        if (selected) {
            selectedIndex = position;
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c0));
            // 选中时显示该科目的未完成数量
            if (this.courses != null && this.courses.size() > 0) {
                int number = this.courses.get(position).getAsUnfinishedCount() + this.courses.get(position).getUnfinishedNum();
                String value = String.valueOf(number);
                // Counts of 100 or more are capped for display: 100 shows "99+", while 99 shows
                // "99".
                if (number >= 100) {
                    value = "99+";
                }
                courseNumView.setText(value);
            }
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.v3_g6));
        }
    }

    /**
     * 查找view
     * @param view 作为容器
     */
    private void bindViews(View view) {
        // Looks up all header and pager views, then wires the four filter rows and decides between
        // the tabs and the empty state.
        emptyStub = (ViewStub)view.findViewById(R.id.view_stub);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.unfinishedNumView = (TextView) view.findViewById(R.id.tv_unfinish_num);
        this.topCardView = view.findViewById(R.id.ll_top_card);

        this.courseNumView = (TextView) view.findViewById(R.id.tex_course_num);

        TextView tex_course = (TextView) view.findViewById(R.id.tex_course);
        TextView tex_now = (TextView) view.findViewById(R.id.tex_now);

        View lin_wait = view.findViewById(R.id.lin_wait);
        View lin_all = view.findViewById(R.id.lin_all);
        View lin_no_start = view.findViewById(R.id.lin_no_start);
        View lin_mark = view.findViewById(R.id.lin_mark);

        TextView tex_wait_tag = (TextView) view.findViewById(R.id.tex_wait_tag);
        TextView tex_course_all_tag = (TextView) view.findViewById(R.id.tex_course_all_tag);
        TextView tex_no_start_tag = (TextView) view.findViewById(R.id.tex_no_start_tag);
        TextView tex_mark_tag = (TextView) view.findViewById(R.id.tex_mark_tag);

        waitCountView = (TextView) view.findViewById(R.id.tex_wait);
        noStartCountView = (TextView) view.findViewById(R.id.tex_no_start);
        markCountView = (TextView) view.findViewById(R.id.tex_mark);
        noDataLayout=(LinearLayout)view.findViewById(R.id.lin_no);
        // Each filter listener gets its own tag view first, followed by the other three tag views.
        lin_no_start.setOnClickListener(new HomeTabClickListener(this,tex_no_start_tag,tex_wait_tag,tex_course_all_tag,tex_mark_tag));
        lin_wait.setOnClickListener(new TabClickListener(this,tex_wait_tag,tex_no_start_tag,tex_course_all_tag,tex_mark_tag));
        lin_mark.setOnClickListener(new HomeTabOneClickListener(this,tex_mark_tag,tex_wait_tag,tex_no_start_tag,tex_course_all_tag));
        lin_all.setOnClickListener(new HomeTabTwoClickListener(this,tex_course_all_tag,tex_no_start_tag,tex_wait_tag,tex_mark_tag));
        //如果用户尚未加入班级，则直接提示
        if (classTypeEntity!=null&&classTypeEntity.getJoinState() == 1) {
            if (classTypeEntity!=null&&!CommonUtils.isListEmpty(classTypeEntity.getSubjectList())) {
                view.findViewById(R.id.rel_top).setVisibility(View.GONE);
                this.setupTabs();
            } else {
                showEmptyView(R.drawable.v3_common_ddl01, R.string.wait_for_task);
                view.findViewById(R.id.rel_top).setVisibility(View.GONE);
            }
        } else {
            showEmptyView(R.drawable.v3_common_ddl01, R.string.make_sure_you_are_in_class);
        }
        //绑定监听器
        bindListeners();
    }

    @Override
    public void onRefresh() {
        // Forwards to the host Activity. After onDetach the callback is null and nothing happens.
        if (callback != null) {
            callback.onDataRefresh();
        }
    }



    /**
     * 查找有任务的科目索引
     * @param tasks 任务
     * @return 有任务的科目在页签中的索引
     */
    private List<Integer> findSubjectPositions(List<SearchStuTaskBean.DataBean.SubjectTaskListBean> tasks) {
        // Returns, in course order, the tab positions whose subject id appears in tasks; the break
        // adds each position once. Example: courses [5, 7, 9] and tasks [9, 5] give [0, 2].
        ArrayList<Integer> result = new ArrayList<>();
        if (!CommonUtils.isListEmpty(tasks)) {
            for (int i = 0; i < courses.size(); i++) {
                for (int j = 0; j < tasks.size(); j++) {
                    if (courses.get(i).getSubjectId() == tasks.get(j).getSubjectId()) {
                        result.add(i);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 按页签的科目顺序整理科目任务，没有任务的科目补一个空的任务数据
     *
     * @param tasks 任务数据
     * @return 与页签对应的科目任务数据
     */
    private List<SearchStuTaskBean.DataBean.SubjectTaskListBean> filterTaskSubjects(@NonNull List<SearchStuTaskBean.DataBean.SubjectTaskListBean> tasks) {
        // Produces exactly one entry per course, in course order. The first task with a matching
        // subject id is used; otherwise a new bean carrying only the subject id is added. Example:
        // courses [5, 7] and tasks [7] give [new bean for 5, task 7].
        List<SearchStuTaskBean.DataBean.SubjectTaskListBean> result = new ArrayList<>();
        if (courses != null) {
            for (int i = 0; i < courses.size(); i++) {
        int subjectId = courses.get(i).getSubjectId();
        boolean flag = false;
                for (int j = 0; j < tasks.size(); j++) {
                    SearchStuTaskBean.DataBean.SubjectTaskListBean subject = tasks.get(j);
                    if (subject.getSubjectId() == subjectId) {
                        result.add(subject);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    SearchStuTaskBean.DataBean.SubjectTaskListBean task = new SearchStuTaskBean.DataBean.SubjectTaskListBean();
                    task.setSubjectId(courses.get(i).getSubjectId());
                    result.add(task);
                }
            }
        }
        return result;
    }

    private void showEmptyView(int resId, int reason) {
        // Inflating replaces the stub in the layout with the empty view; the pager and the top
        // card are then hidden.
        View view= emptyStub.inflate();
        view.setVisibility(View.VISIBLE);
        TextView tv_why = (TextView) view.findViewById(R.id.tv_why);
        ImageView iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);
        iv_no_data.setImageResource(resId);
        tv_why.setText(reason);
        viewPager.setVisibility(View.GONE);
        topCardView.setVisibility(View.GONE);
    }

    @Override
    public void onCountChanged(int subjectId, boolean show) {
        // Acts only when the reported subject is the one on the selected page. It toggles that
        // tab's badge directly, then reloads the subject's data.
        if (getCurrentTaskType() == subjectId) {
            int currentItem = tabLayout.getSelectedTabPosition();
            TabLayout.Tab old = tabLayout.getTabAt(currentItem);
            View tabItemView = null;
            if (old != null) {
                tabItemView= old.getCustomView();
            }
            if (tabItemView != null) {
                tabItemView.findViewById(R.id.badgeview_target).setVisibility(show ? View.VISIBLE: View.GONE);
                Logger.verbose("checkRedDot : " + show);
            }
            loadSelectedSubject();
        }
    }

    /**
     * 请求所选学科的数据
     * @param subjectId 学科id
     */
    private void requestSubjectData(Context context, String subjectId) {
        // The response is handled by HomeTaskCountCallback, which receives this fragment and the
        // same context, wrapped in a CallbackWrapper.
        ApiRequests.requestTokenAsync(context, subjectId,
                new CallbackWrapper(new HomeTaskCountCallback(this, context)));
    }

    /**
     * 刷新回调接口，由宿主Activity实现
     */
    public interface Callback {
        void onDataRefresh();
    }
}
