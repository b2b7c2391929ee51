/*
 * Pager adapter with one TaskCardFragment per course. getItem records each created fragment by
 * position. setData compares the old and new course lists position by position by subject id and
 * stores a change kind per position. notifyDataSetChanged then calls getItemPosition, which uses
 * those kinds to keep, rebind and refresh, move, or drop each page. instantiateItem always rebinds
 * course and type.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v2.campus.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class TaskCardFragmentAdapter extends FragmentStatePagerAdapter
{

    /**
     * Change kinds that setData stores per position in changeTypes.
     */
    private final int UNCHANGED = 0;
    private final int UPDATED = 1;
    private final int ADDED = 2;
    private final int REMOVED = 3;
    private List<Fragment> fragments = new ArrayList<>();
    private final Context context;
    private List<CourseBean> courses;
    private ArrayList<Integer> changeTypes;
    private final int type;

    public TaskCardFragmentAdapter(final FragmentManager fragmentManager, final Context context, final int type)
    {
        this(fragmentManager, context, null, type);
    }

    public void setCourses(final List<CourseBean> courses)
    {
        this.courses = courses;
    }

    @Override
    public int getCount()
    {
        return courses == null ? 0 : courses.size();
    }

    /**
     * Creates a new fragment on every call and pads fragments with nulls up to position. Example:
     * size 1, position 3 adds nulls at 1–3, then sets index 3.
     */
    @Override
    public Fragment getItem(final int position)
    {
        final Fragment fragment = TaskCardFragment.newInstance(courses.get(position),type);
        if (fragments == null)
        {
            fragments = new ArrayList<>(getCount());
        }
        while (fragments.size() <= position)
        {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Until setData has replaced an existing list, the default PagerAdapter behaviour applies.
        if (changeTypes == null)
        {
            return super.getItemPosition(object);
        }
        for (int i = 0; i < fragments.size(); i++)
        {
            if (object.equals(fragments.get(i)))
            {
                final int type = changeTypes.get(i);
                if (type == UNCHANGED)
                {
                    return POSITION_UNCHANGED;
                }
                else if (type == UPDATED)
                {
                    ((TaskCardFragment) object).setCourse(courses.get(i));
                    ((TaskCardFragment) object).refresh();
                    return i;
                }
                else if (type == ADDED)
                {
                    return i;
                }
                else if (type == REMOVED)
                {
                    // Dropping the entry shifts the later fragments down one index, while
                    // changeTypes keeps its own order.
                    fragments.remove(i);
                    return POSITION_NONE;
                }
            }
        }
        // A fragment not found in fragments is removed from the pager.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(final int position)
    {
        return courses.get(position).getSubjectName();
    }

    public Fragment getFragment(int position)
    {
        // Returns null for out-of-range positions and for pages getItem has not created yet.
        if(position < 0 || getCount() <= 0 || getCount()<=position || fragments.size()<=position){
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        // super may hand back an existing or restored fragment, so course and type are set again
        // each time.
        final TaskCardFragment fragment = (TaskCardFragment) super.instantiateItem(container, position);
        fragment.setCourse(courses.get(position));
        fragment.setType(type);
        return fragment;
    }

    public void setData(final List<CourseBean> courses)
    {
        // The first call, with no previous list, records no change kinds.
        if (this.courses != null)
        {
            if (changeTypes == null)
            {
                changeTypes = new ArrayList<>();
            }
            else
            {
                changeTypes.clear();
            }


            int count1 = this.courses.size();
            int count2 = courses.size();
            // Example: old subjects [3,5,7] and new [3,8] give UNCHANGED, UPDATED, REMOVED.
            for (int i = 0; i < Math.max(count1, count2); i++)
            {
                if (i >= courses.size())
                {
                    changeTypes.add(REMOVED);
                }
                else if (i >= this.courses.size())
                {
                    changeTypes.add(ADDED);
                }
                else if (this.courses.get(i).getSubjectId() == courses.get(i).getSubjectId())
                {
                    changeTypes.add(UNCHANGED);
                }
                else
                {
                    changeTypes.add(UPDATED);
                }

            }
        }
        this.courses = courses;
        notifyDataSetChanged();
    }

    public TaskCardFragmentAdapter(final FragmentManager fragmentManager, final Context context, final List<CourseBean> courses, final int type)
    {
        super(fragmentManager);
        this.context = context;
        this.courses = courses;
        this.type = type;
    }


}
