/*
 * Shows one class's subjects as tabs over a pager of per-subject task card pages, with a badge on
 * each tab that has unfinished work and a total unfinished count in the header. The class entity
 * is handed in before the view exists, saved in onSaveInstanceState and restored in onViewCreated,
 * and then bindViews builds either the tab pager or an empty view from it. A search sends the
 * input text and the request type; the result replaces the tabs' pager with a second pager holding
 * one page per subject, and resetToCourses binds the tabs back. Refresh requests arrive either as
 * EventBus string posts, handled at once, or as EventBusManager events, which only set a flag that
 * onResume acts on.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.fenvolio.im.v3.bean.SearchStuTaskBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.android.material.tabs.TabLayout;
import com.ixnevel.corelib.core.EventBusManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the search button's click handler, as the card pages' callback for badge and refresh
 * changes, and as an EventBusManager subscriber; the host Context must implement HomeCallback or
 * onAttach throws.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, TaskCardFragment.OnCardCallback, EventBusManager.SubscriberListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView searchButton;
    private TextView unfinishedCountView;
    /**
     * Source of the subjects, class type and join state; null until setClassEntity runs, and
     * getRequestType reads it without a null check.
     */
    private WorkBean.DataEntity.ClassTypeListEntity classEntity;
    private EditText searchInput;
    private TaskCardFragmentAdapter courseAdapter;
    /**
     * Built by buildCourses from the class entity; its order is the tab order, which every
     * index-based lookup in this class relies on.
     */
    private List<CourseBean> courses;
    private View topCardLayout;
    /**
     * Inflated by showEmptyView when there is nothing to show.
     */
    private ViewStub emptyStub;
    private int type;

    /**
     * Looked up on the first search result; while it is VISIBLE the tabs are bound to it instead
     * of viewPager.
     */
    ViewPager searchViewPager;
    private TaskCardSearchFragmentAdapter searchAdapter;
    /**
     * One entry per course, in course order, while search results are shown; null otherwise, and
     * isSearchShowing uses that null as its flag.
     */
    private List<SearchStuTaskBean.DataBean.SubjectTaskListBean> searchSubjectTasks;
    private String keyword;
    /**
     * Positions in courses whose subject appeared in the last search result.
     */
    private List<Integer> matchedIndexes;

    private HomeCallback callback;

    /*
     *是否重刷列表
     */
    private  boolean needsRefresh = false;

    /**
     * Implemented by the host Context; receives the refresh requests that card pages send through
     * onRefresh.
     */
    public interface HomeCallback {
        void onRefresh();
    }

    /**
     * Returns the course page at the selected tab position, or null without an adapter or pages;
     * tab and page positions match only while viewPager is the pager bound to the tabs.
     */
    private TaskCardFragment currentFragment() {
        if (courseAdapter != null && courseAdapter.getCount() != 0) {
            return (TaskCardFragment) courseAdapter.getFragment(tabLayout.getSelectedTabPosition());
        }
        return null;
    }

    /**
     * Search counterpart of currentFragment, reading the page at the selected tab from the search
     * adapter.
     */
    private TaskCardSimpleFragment currentSearchFragment() {
        if (searchAdapter != null && searchAdapter.getCount() != 0) {
            return (TaskCardSimpleFragment) searchAdapter.getItem(tabLayout.getSelectedTabPosition());
        }
        return null;
    }

    /**
     * -1 means no course page is current yet.
     */
    private int getCurrentSubjectId() {
        TaskCardFragment current = currentFragment();
        if (current != null) {
            return current.getSubjectId();
        } else {
            return -1;
        }
    }

    /**
     * Maps the current page back to its position in courses: -1 for no courses, 0 when no page is
     * current yet, otherwise the index whose subject id matches. Example: course ids [7, 9, 12]
     * with the current page on subject 9 give 1; a subject that is no longer in courses gives -1.
     */
    private int findCurrentIndex() {
        if (CommonUtils.isListEmpty(courses)) {
            return -1;
        }
        int currentId = getCurrentSubjectId();
        if (currentId == -1) {
            return 0;
        }
        for (int i=0; i<courses.size(); i++) {
            if (courses.get(i).getSubjectId() == getCurrentSubjectId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Always returns a new list, empty rather than null when the class has no subjects.
     */
    private List<CourseBean> buildCourses() {
        List<CourseBean> list = new ArrayList<>();
        if (classEntity != null && !CommonUtils.isListEmpty(classEntity.getSubjectList())) {
            list.addAll(classEntity.getSubjectList());
        }
        return list;
    }

    /**
     * Gives every tab a freshly inflated custom view with the subject name and a badge. The old
     * custom view is first removed from its parent. Does nothing when courses is null.
     */
    private void refreshTabViews() {
        if (null == courses) {
            return;
        }
        for (int i = 0; i < courses.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View oldView =  null;
            if(tabAt!=null){
                oldView=tabAt.getCustomView();
            }
            if (oldView != null) {
                ViewParent parent = oldView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(oldView);
                }
            }
            View view = View.inflate(getContext(), R.layout.tab_layout_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setText(courses.get(i).getSubjectName());
            // Example: 2 unfinished plus 0 as-unfinished shows the badge; 0 plus 0 hides it.
            if (courses.get(i).getUnfinishedNum() + courses.get(i).getAsUnfinishedCount() > 0) {
                view.findViewById(R.id.badgeview_target).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.badgeview_target).setVisibility(View.GONE);
            }
            if (tabAt != null) {
                tabAt.setCustomView(view);
            }
        }
    }


    /**
     * Reloads the current course page and, while the search pager is visible, the current search
     * page too; nothing happens when there is no current course page.
     */
    private  void refreshAll(){
        if (currentFragment() != null) {
            currentFragment().refresh();
            if (searchViewPager != null && searchViewPager.getVisibility() == View.VISIBLE) {
                Logger.debug("\u5237\u65b0\u641c\u7d22\u5217\u88681111111111111");
                currentSearchFragment().reloadTasks();
            }
        }
    }

    /**
     * Called by a card page; ignored unless the page is for the selected subject, and then only
     * the selected tab's badge changes, not the header count.
     */
    @Override
    public void onCountChanged(int subjectId, boolean showItem) {
        if(getCurrentSubjectId()!= subjectId){
            return;
        }
        int nIndex = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(nIndex);
        View view = null;
        if (tab != null) {
            view = tab.getCustomView();
        }
        if (view != null) {
            view.findViewById(R.id.badgeview_target).setVisibility(showItem ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Forwards to the host; does nothing after onDetach has cleared the callback.
     */
    @Override
    public void onRefresh() {
        if (callback != null) {
            callback.onRefresh();
        }
    }

    /**
     * Any count of 0 or less is shown as 0.
     */
    @SuppressLint("SetTextI18n")
    private void setUnfinishedCount(int count) {
        if (count > 0) {
            unfinishedCountView.setText("（未完成 " + count + ")");
        } else {
            unfinishedCountView.setText("（未完成 " + 0 + ")");
        }
    }

    /**
     * Sums both unfinished counts over all courses. Example: courses with (3, 1) and (0, 2) give
     * 6.
     */
    private int countUnfinished(List<CourseBean> beans) {
        if (CommonUtils.isListEmpty(beans)) {
            return 0;
        }
        int count = 0;
        for (CourseBean c : beans) {
            count += c.getUnfinishedNum() + c.getAsUnfinishedCount();
        }
        return count;
    }

    /**
     * Shows a loading dialog and requests tasks for the trimmed input and the class's request
     * type; the response goes to a HomeSearchCallback that holds this fragment, wrapped in
     * CallbackWrapper.
     */
    private void search() {
        LoadingDialog.show(getContext());
        RequestUtils.requestCourseTasks(getContext(), getRequestType(),
                searchInput.getText().toString().trim(),
                new CallbackWrapper(new HomeSearchCallback(this)));
    }

    /**
     * With no results, a single empty entry for the current subject is passed on, so the search
     * pager still opens on that subject and that tab is counted as a match.
     */
    void showSearchData(SearchStuTaskBean data) {
        if (data != null && data.getData() != null && !CommonUtils.isListEmpty(data.getData().getSubjectTaskList())) {
            showSearchResults(data.getData().getSubjectTaskList());
        }else{
            List<SearchStuTaskBean.DataBean.SubjectTaskListBean> neeDa = new ArrayList<>();
            SearchStuTaskBean.DataBean.SubjectTaskListBean subjectTaskListBean = new SearchStuTaskBean.DataBean.SubjectTaskListBean();
            subjectTaskListBean.setSubjectId(getCurrentSubjectId());
            neeDa.add(subjectTaskListBean);
            showSearchResults(neeDa);
        }
    }

    /**
     * Expects a non-empty list, since the first entry's subject picks the tab to select. The
     * search adapter gets one page per course, so page i and tab i both stand for course i. The
     * tabs are bound to the search pager, and updateSearchTabs then gives them custom views and
     * colors.
     */
    private void showSearchResults(List<SearchStuTaskBean.DataBean.SubjectTaskListBean> oData) {
        int targetSId = oData.get(0).getSubjectId();
        matchedIndexes = collectMatchedIndexes(oData);
        searchSubjectTasks = buildSearchSubjects(oData);
        searchViewPager =  getView().findViewById(R.id.view_pager_search);
        searchAdapter = new TaskCardSearchFragmentAdapter(getChildFragmentManager(), getContext(), searchSubjectTasks, keyword, getRequestType());
        searchViewPager.setAdapter(searchAdapter);
        searchViewPager.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setupWithViewPager(searchViewPager);
        // The loop keeps going after a match; with unique subject ids only one tab is selected.
        for (int i=0; i<courses.size(); i++) {
            if (courses.get(i).getSubjectId() == targetSId) {
                tabLayout.getTabAt(i).select();
                searchViewPager.setCurrentItem(i);
            }
        }
        updateSearchTabs(oData);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeCallback) {
            callback = (HomeCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Callback");
        }
    }

    /**
     * Class type 1 maps to request type 2; type 0 and any other value map to 0.
     */
    private int getRequestType() {
        if (classEntity.getClassType() == 0) {
            return 0;
        } else if (classEntity.getClassType() == 1) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Blank or whitespace-only input brings back the course view instead of searching; the stored
     * keyword keeps the untrimmed text, while search sends the trimmed text.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                resetToCourses();
            } else {
                keyword = searchInput.getText().toString();
                search();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    /**
     * Both buses are unregistered together here and registered again in onStart.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        EventBusManager.getInstance().unRegister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    /**
     * Only the two listed event types set the refresh flag; the reload itself waits for onResume.
     */
    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        switch (event.eventType) {
            case 23:
            case 60000100:
                Logger.debug("onEventHandler\u5148\u58f0\u4efb\u52a1\u5237\u65b0\u9996\u9875\u5217\u886822222222222222222");
                 needsRefresh = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            Logger.debug("onResume\u5148\u58f0\u4efb\u52a1\u5237\u65b0\u9996\u9875\u5217\u886822222222222222222");
            needsRefresh = false;
            refreshAll();
        }
    }

    /**
     * Saved under the key that onViewCreated reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("schoolData", this.classEntity);
        super.onSaveInstanceState(outState);
    }

    /**
     * onStart can run again before onDestroyView has unregistered, so each bus is checked first to
     * avoid a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!EventBusManager.getInstance().isSubscriber(this)) {
            Logger.debug("\u5148\u58f0\u4efb\u52a1\u5237\u65b0\u6ce8\u518c=========================");
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The entity is restored before bindViews, which reads classEntity and courses to decide what
     * to show.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            WorkBean.DataEntity.ClassTypeListEntity data = (WorkBean.DataEntity.ClassTypeListEntity) savedInstanceState.getSerializable("schoolData");
            if (data != null) {
                setClassEntity(data);
            }
        }
        bindViews(view);
    }


    /**
     * Runs on the main thread for String posts: "refresh" calls refreshAll; "finshrefresh" reloads
     * the current page and, while search is visible, also makes it show finished tasks and reloads
     * the search page. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String tag) {
        /*首页点、、搜索后刷新首页、完成列表的刷新*/
        if (tag.equals("refresh")) {
            refreshAll();
        }else if(tag.equals("finshrefresh")){
            if (currentFragment() != null) {
                Logger.debug("\u5237\u65b0\u9996\u9875\u5217\u88681111111111111");
                currentFragment().refresh();
                if (searchViewPager != null && searchViewPager.getVisibility() == View.VISIBLE) {
                    Logger.debug("\u5237\u65b0\u9996\u9875\u5df2\u5b8c\u6210\u5217\u8868222222222222222");
                    currentFragment().showFinishedTasks();
                    //刷新搜索列表
                    if (searchViewPager != null && searchViewPager.getVisibility() == View.VISIBLE) {
                        Logger.debug("\u5237\u65b0\u641c\u7d22\u5217\u88681111111111111");
                        currentSearchFragment().reloadTasks();
                    }
                }
            }
        }
    }


    /**
     * Needs the views from bindViews. Shows the course pager, clears the search state so
     * isSearchShowing turns false, binds the tabs back to viewPager and redraws them, colors the
     * current tab, then hides the keyboard.
     */
    public void resetToCourses() {
        viewPager.setVisibility(View.VISIBLE);
        if (searchViewPager != null) {
            searchViewPager.setVisibility(View.GONE);
        }
        searchSubjectTasks = null;
        matchedIndexes = null;
        // Rebinding makes new tabs, so it comes before their views are drawn.
        tabLayout.setupWithViewPager(viewPager);
        refreshTabViews();
        updateTabTextColor(findCurrentIndex(), true);
        searchInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * -1 until a search result has been shown.
     */
    public int getSearchPageIndex() {
        if (searchViewPager != null) {
            return searchViewPager.getCurrentItem();
        } else {
            return -1;
        }
    }

    /**
     * The bounds check returns -1 both before any search and after resetToCourses clears the list.
     */
    public int getSearchSubjectId() {
        int index = getSearchPageIndex();
        if (searchSubjectTasks != null && index != -1 && searchSubjectTasks.size() > index) {
            return searchSubjectTasks.get(index).getSubjectId();
        } else {
            return -1;
        }
    }

    /**
     * True only while search results are stored and this fragment is not hidden.
     */
    public boolean isSearchShowing() {
        if (searchSubjectTasks != null && !isHidden()) {
            return true;
        } else {
            return false;
        }
    }

    public void clearSearchFocus() {
        if (searchInput != null) {
            searchInput.clearFocus();
        }
    }

    /**
     * Only updates data, so it can be called before the view exists, as newInstance does.
     */
    public void setClassEntity(WorkBean.DataEntity.ClassTypeListEntity classEntity) {
        this.classEntity = classEntity;
        this.courses = buildCourses();
    }

    /**
     * Rebuilds courses from the new entity. The adapter data and pager setup change only when the
     * subject count differs; with the same count the adapter keeps its old list, while the current
     * page, tabs and header take the new course objects. A count change also leaves any search,
     * since the search pages were built one per old course.
     */
    public void updateClassEntity(WorkBean.DataEntity.ClassTypeListEntity newClassEntity) {
        this.classEntity = newClassEntity;
        List<CourseBean> newCourses = buildCourses();
        if (newCourses.size() != courses.size()) {
            if (isSearchShowing()) {
                resetToCourses();
                searchInput.setText(null);
            }
            if (courseAdapter == null) {
                // A class that had no subjects showed the empty view: the pager is set up and
                // shown in its place, as bindViews does for a class with subjects.
                courseAdapter = new TaskCardFragmentAdapter(getChildFragmentManager(), getContext(), getRequestType());
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setAdapter(courseAdapter);
                tabLayout.addOnTabSelectedListener(new HomeTabListener(this));
                viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
                emptyStub.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                topCardLayout.setVisibility(View.VISIBLE);
            }
            courseAdapter.setData(newCourses);
        }
        courses = newCourses;
        // Before the fragment is added, only the data fields change and the views are left alone.
        if (isAdded() && courseAdapter != null) {
            Fragment currentFragment = courseAdapter.getFragment(findCurrentIndex());
            if (currentFragment != null) {
                ((TaskCardFragment) currentFragment).setNewCourse(courses.get(findCurrentIndex()));
            }
            // The limit equals the course count, so every subject page is kept alive.
            viewPager.setOffscreenPageLimit(courses.size());
            setUnfinishedCount(countUnfinished(courses));
            refreshTabViews();
            updateTabTextColor(findCurrentIndex(), true);
        }
    }

    /**
     * The entity is set on the instance rather than passed as arguments; after recreation it comes
     * back through onSaveInstanceState.
     */
    public static Fragment newInstance(WorkBean.DataEntity.ClassTypeListEntity d) {
        Fragment fragment = new HomeFragment();
        ((HomeFragment) fragment).setClassEntity(d);
        return fragment;
    }
    /**
     * Colors one tab label: selected tabs are c0; unselected ones are c0 only while search is
     * showing and the index is in matchedIndexes, otherwise v3_g6. Returns quietly when the tab,
     * its custom view or its label is missing, as before refreshTabViews has run.
     */
    final void updateTabTextColor(int index, boolean selected) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (null == tabAt) {
            return;
        }
        View customView = tabAt.getCustomView();

        if (null == customView) {
            return;
        }
        TextView textview = customView.findViewById(R.id.textview);
        if(null == textview){
            return;
        }
        if(selected){
            textview.setTextColor(ContextCompat.getColor(this.getContext(), R.color.c0));
        }else{
            if (isSearchShowing()) {
                if (matchedIndexes.contains(index)) {
                    textview.setTextColor(ContextCompat.getColor(this.getContext(), R.color.c0));
                }else{
                    textview.setTextColor(ContextCompat.getColor(this.getContext(), R.color.v3_g6));
                }
            } else {
                textview.setTextColor(ContextCompat.getColor(this.getContext(), R.color.v3_g6));
            }
        }
    }

    /**
     * Finds the views and wires the search listeners, then chooses one of three states: not joined
     * shows the in-class empty view; joined with subjects binds the tabs to the course pager and
     * fills it; joined without subjects shows the wait-for-task empty view. The search button gets
     * its listener in every case.
     */
    private void bindViews(View view) {
        emptyStub = (ViewStub) view.findViewById(R.id.view_stub);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        unfinishedCountView = view.findViewById(R.id.tv_unfinish_num);
        searchInput = view.findViewById(R.id.et_search);
        searchButton = view.findViewById(R.id.iv_search);
        topCardLayout = view.findViewById(R.id.ll_top_card);
        searchInput.setOnEditorActionListener(new HomeSearchEditorActionListener(this));
        searchInput.addTextChangedListener(new HomeSearchTextWatcher(this));

        // join state 1: the student has joined the class
        if (null == classEntity || classEntity.getJoinState() != 1) {
            showEmptyView(R.drawable.v3_common_ddl01, R.string.make_sure_you_are_in_class);
        } else {
            if (classEntity != null && !CommonUtils.isListEmpty(classEntity.getSubjectList())) {
                tabLayout.setupWithViewPager(viewPager);
                courseAdapter = new TaskCardFragmentAdapter(getChildFragmentManager(), getContext(), getRequestType());

                viewPager.setAdapter(courseAdapter);
                tabLayout.addOnTabSelectedListener(new HomeTabListener(this));
                viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
                courses = buildCourses();
                if (!CommonUtils.isListEmpty(courses)) {
                    viewPager.setOffscreenPageLimit(courses.size());
                    setUnfinishedCount(countUnfinished(courses));
                    if (null == courseAdapter) {
                        courseAdapter = new TaskCardFragmentAdapter(getChildFragmentManager(), getContext(), getRequestType());
                    }
                    courseAdapter.setData(courses);
                    refreshTabViews();
                    updateTabTextColor(findCurrentIndex(), true);
                }
            } else {
                showEmptyView(R.drawable.v3_common_ddl01, R.string.wait_for_task);
            }
        }
        searchButton.setOnClickListener(this);
    }

    /**
     * Lines the results up with course order: for each course, the first result with its subject
     * id, or an empty entry holding only that id; results for subjects not in courses are dropped.
     * Example: courses [7, 9, 12] and results [12, 7] give [result 7, empty 9, result 12].
     */
    private List<SearchStuTaskBean.DataBean.SubjectTaskListBean> buildSearchSubjects(@NonNull List<SearchStuTaskBean.DataBean.SubjectTaskListBean> oData) {
        List<SearchStuTaskBean.DataBean.SubjectTaskListBean> subjectTaskList = new ArrayList<>();
        if (courses != null) {
            for (int i = 0; i < courses.size(); i++) {
                int sid = courses.get(i).getSubjectId();
                boolean found = false;
                for (int j = 0; j < oData.size(); j++) {
                    SearchStuTaskBean.DataBean.SubjectTaskListBean item = oData.get(j);
                    if (item.getSubjectId() == sid) {
                        subjectTaskList.add(item);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    SearchStuTaskBean.DataBean.SubjectTaskListBean listBean = new SearchStuTaskBean.DataBean.SubjectTaskListBean();
                    listBean.setSubjectId(courses.get(i).getSubjectId());
                    subjectTaskList.add(listBean);
                }
            }
        }
        return subjectTaskList;
    }

    /**
     * Example: courses [7, 9, 12] and results for subjects [12, 5] give [2].
     */
    private List<Integer> collectMatchedIndexes(List<SearchStuTaskBean.DataBean.SubjectTaskListBean> oData) {
        List<Integer> matchedIndexes = new ArrayList<>();
        if (!CommonUtils.isListEmpty(oData)) {
            for (int i=0; i<courses.size(); i++) {
                for (int j=0; j<oData.size(); j++) {
                    if (courses.get(i).getSubjectId() == oData.get(j).getSubjectId()) {
                        matchedIndexes.add(i);
                        break;
                    }
                }
            }
        }
        return matchedIndexes;
    }

    /**
     * A ViewStub can be inflated only once, since it leaves its parent when inflated; the course
     * pager and header card are hidden in favour of the empty view.
     */
    private void showEmptyView(int drawable, int string) {
        View inflate = emptyStub.inflate();
        inflate.setVisibility(View.VISIBLE);
        TextView tv = inflate.findViewById(R.id.tv_why);
        ImageView noDataImage = inflate.findViewById(R.id.iv_no_data);
        noDataImage.setImageResource(drawable);
        tv.setText(string);
        viewPager.setVisibility(View.GONE);
        topCardLayout.setVisibility(View.GONE);
    }

    /**
     * Search version of refreshTabViews: labels of subjects present in the results turn c0, the
     * others keep the layout's default color, and badges still follow the course counts.
     */
    private void updateSearchTabs(List<SearchStuTaskBean.DataBean.SubjectTaskListBean> oData) {
        if (oData == null) {
            return;
        }
        for (int i = 0; i < courses.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View oldView =  null;
            if(tabAt!=null){
                oldView=tabAt.getCustomView();
            }
            if (oldView != null) {
                ViewParent parent = oldView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(oldView);
                }
            }
            View view = View.inflate(getContext(), R.layout.tab_layout_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setText(courses.get(i).getSubjectName());
            for (int j=0; j<oData.size(); j++) {
                if (oData.get(j).getSubjectId() == courses.get(i).getSubjectId()) {
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c0));
                }
            }
            if (courses.get(i).getUnfinishedNum() + courses.get(i).getAsUnfinishedCount() > 0) {
                view.findViewById(R.id.badgeview_target).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.badgeview_target).setVisibility(View.GONE);
            }
            tabAt.setCustomView(view);
        }
    }

}
