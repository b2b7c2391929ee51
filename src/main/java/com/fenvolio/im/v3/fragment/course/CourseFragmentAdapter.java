/*
 * Supplies one fragment per CourseBean to a ViewPager through FragmentStatePagerAdapter; pageType
 * decides which fragment class every page uses, and belongType is handed to each. getItem records
 * each new fragment at its position in a list. setData compares the old and new course lists by
 * index and subject id into change flags and then notifies the pager, which calls getItemPosition
 * for each live fragment; that method keeps a fragment, points it at a new course and refreshes
 * it, or drops it, according to its flag. instantiateItem applies the current course and
 * belongType to every fragment the superclass returns.
 */
package com.fenvolio.im.v3.fragment.course;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.fragment.TopicFragment;
import com.fenvolio.im.v3.fragment.TaskCardFragment;
import com.fenvolio.im.v3.fragment.TaskCorrectFragment;
import com.fenvolio.im.v3.fragment.TaskNoStartFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程Fragment管理适配器
 */
public class CourseFragmentAdapter extends FragmentStatePagerAdapter {
    private final int belongType;
    private List<CourseBean> courses;
    /**
     * Indexed by pager position; slots not yet created hold null.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until setData is called while a course list already exists; from then on
     * getItemPosition answers from these flags.
     */
    private ArrayList<Integer> changeFlags;
    private final Context context;
    private int pageType = 1;
    /**
     * Per-index results of setData's comparison between the old and the new course list.
     */
    private final int TYPE_UNCHANGED = 0;
    private final int TYPE_CHANGED = 1;
    private final int TYPE_ADDED = 2;
    private final int TYPE_REMOVED = 3;


    public CourseFragmentAdapter(FragmentManager fm, Context context, int belongType) {
        this(fm, context, null, belongType);
    }

    /**
     * 设置课程列表
     *
     * @param courses
     */
    public void setCourses(List<CourseBean> courses) {
        // Replaces the list without computing change flags or notifying the pager; setData does
        // both.
        this.courses = courses;
    }

    /**
     * 设置页面类型
     *
     * @param pageType
     */
    public void setPageType(int pageType) {
        // Affects only fragments created afterwards by getItem.
        this.pageType = pageType;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // pageType 1 (the default) gives TaskCardFragment, 2 CourseCardFragment, 3
        // TaskNoStartFragment, 5 TaskCorrectFragment, and any other value TopicFragment.
        if (pageType == 1) {
            //学生页签
            fragment = TaskCardFragment.newInstance(courses.get(position), belongType);
        } else if (pageType == 2) {
            //老师页签
            fragment = CourseCardFragment.newInstance(courses.get(position), belongType);
        } else if (pageType == 3) {
            // 指定未发布
            fragment = TaskNoStartFragment.newInstance(courses.get(position), belongType);
        } else if (pageType == 5) {
            //学生端指定批改
            fragment = TaskCorrectFragment.newInstance(courses.get(position), belongType);
        } else {
            //(专题页)
            fragment = TopicFragment.newInstance(courses.get(position), belongType);
        }
        if (fragments == null) {
            fragments = new ArrayList<>(getCount());
        }

        // Pads the list so that position becomes a valid index: size 2 and position 4 give diff 2,
        // the loop adds 3 nulls, size becomes 5, and slot 4 is set. When position is already in
        // range, diff is negative and nothing is added.
        int diff = position - fragments.size();
        for (int i = 0; i <= diff; i++) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {

        // Without flags the superclass answer is used, which in PagerAdapter is
        // POSITION_UNCHANGED.
        if (changeFlags == null) {
            return super.getItemPosition(object);
        }
        // The fragment's index in the list selects its flag, so the list and the flags must line
        // up by position.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment item = fragments.get(i);
            if (item != null && item.equals(object)) {
                int value = changeFlags.get(i);
                //未发生变化的课程
                if (value == TYPE_UNCHANGED) {
                    return POSITION_UNCHANGED;
                }
                //科目名称改变，需要替换fragment中的course并刷新,科目名称默认发生变化
                else if (value == TYPE_CHANGED) {
                    // Same slot with a different subject id: the existing fragment is kept, given
                    // the new course and told to refresh, using each type's own setter and refresh
                    // method.
                    if (object instanceof CourseCardFragment) {
                        CourseCardFragment fragment = (CourseCardFragment) object;
                        fragment.setCourse(courses.get(i));
                        fragment.startRefresh();
                    } else if (object instanceof TaskCardFragment) {
                        TaskCardFragment fragment = (TaskCardFragment) object;
                        fragment.setCourse(courses.get(i));
                        fragment.refresh();
                    } else if (object instanceof TopicFragment) {
                        TopicFragment fragment = (TopicFragment) object;
                        fragment.setCourseBean(courses.get(i));
                        fragment.refresh2();
                    } else if (object instanceof TaskNoStartFragment) {
                        // 指定未发布
                        TaskNoStartFragment fragment = (TaskNoStartFragment) object;
                        fragment.setSubjectCourse(courses.get(i));
                        fragment.refresh();
                    } else if (object instanceof TaskCorrectFragment) {
                        //学生端指定批改
                        TaskCorrectFragment fragment = (TaskCorrectFragment) object;
                        fragment.setCourse(courses.get(i));
                        fragment.refreshTasks();
                    }
                    // Returning the index tells the pager the fragment stays at that position.
                    return i;
                } else if (value == TYPE_ADDED) {
                    //新增的课程，新增
                    return i;
                } else if (value == TYPE_REMOVED) {

                    //不再有此课程信息  移除fragment并刷新
                    fragments.remove(i);
                    return POSITION_NONE;//不可用
                }
            }
        }
        // A fragment not found in the list is also destroyed.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return courses.get(position).getSubjectName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment for that position, either an existing one or one
        // made through getItem; each branch below sets the current course and belongType on it.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof TaskCardFragment) {
            //设置科目
            TaskCardFragment taskFragment = (TaskCardFragment) super.instantiateItem(container, position);
            taskFragment.setCourse(courses.get(position));
            taskFragment.setType(belongType);
            return taskFragment;
        } else if (fragment instanceof CourseCardFragment) {//老师页签
            CourseCardFragment fragment1 = (CourseCardFragment) super.instantiateItem(container, position);
            fragment1.setCourse(courses.get(position));
            fragment1.setBelongType(belongType);
            return fragment1;
        } else if (fragment instanceof TopicFragment) {//专题(专题页)
            TopicFragment topicFragment = (TopicFragment) super.instantiateItem(container, position);
            topicFragment.setCourseBean(courses.get(position));
            topicFragment.setTopicType(belongType);
            return topicFragment;
        } else if (fragment instanceof TaskCorrectFragment) {//学生端指定批改
            TaskCorrectFragment fragment1 = (TaskCorrectFragment) super.instantiateItem(container, position);
            fragment1.setCourse(courses.get(position));
            // TaskCorrectFragment receives belongType through setPosition, and
            // TaskNoStartFragment, in the last branch, through setClassId.
            fragment1.setPosition(belongType);
            return fragment1;
        } else { // 指定未发布
            TaskNoStartFragment noStartFragment = (TaskNoStartFragment) super.instantiateItem(container, position);
            noStartFragment.setSubjectCourse(courses.get(position));
            noStartFragment.setClassId(belongType);
            return noStartFragment;
        }
    }

    /**
     * 根据数据更新fragment的类型
     *
     * @param courses
     */
    public void setData(List<CourseBean> courses) {
        // Flags are built only when an old list exists. Example: old subject ids [1, 2, 3] against
        // new [1, 4] give UNCHANGED, CHANGED, REMOVED; old [1] against new [1, 5] gives UNCHANGED,
        // ADDED.
        if (this.courses != null) {
            if (changeFlags == null) {
                changeFlags = new ArrayList<>();
            } else {
                changeFlags.clear();
            }
            int countO = this.courses.size();
            int countN = courses.size();
            for (int i = 0; i < Math.max(countO, countN); ++i) {
                if (i >= courses.size()) {
                    changeFlags.add(TYPE_REMOVED);
                    continue;
                }

                if (i >= this.courses.size()) {
                    changeFlags.add(TYPE_ADDED);
                    continue;
                }
                // Only subject ids are compared, so a course whose other fields changed but whose
                // id did not is flagged UNCHANGED.
                if (this.courses.get(i).getSubjectId() == courses.get(i).getSubjectId()) {
                    changeFlags.add(TYPE_UNCHANGED);
                } else {
                    changeFlags.add(TYPE_CHANGED);
                }
            }
        }
        // The new list must be stored before notifying, because getItemPosition reads
        // courses.get(i) from it when it re-targets a changed fragment.
        this.courses = courses;
        notifyDataSetChanged();
    }


    public CourseFragmentAdapter(FragmentManager fm, Context context, int belongType, int pageType) {
        this(fm, context, null, belongType, pageType);
    }

    public Fragment getFragmentAt(int position) {
        // Returns null for positions out of range and for slots whose fragment has not been
        // created yet.
        if (position >= 0 && getCount() > 0 && getCount() > position && fragments.size() > position) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * courses may be null, in which case getCount is 0 until setCourses or setData supplies a
     * list.
     */
    public CourseFragmentAdapter(FragmentManager fm, Context context, List<CourseBean> courses, int belongType) {
        super(fm);
        this.context = context;
        this.courses = courses;
        this.belongType = belongType;
    }

    public CourseFragmentAdapter(FragmentManager fm, Context context, List<CourseBean> courses, int belongType, int pageType) {
        super(fm);
        this.context = context;
        this.courses = courses;
        this.belongType = belongType;
        // Same as the four-argument constructor, but also sets the page type that getItem uses.
        this.pageType = pageType;
    }
}
