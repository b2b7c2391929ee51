/*
 * Pager adapter for search results, with one TaskCardSimpleFragment per subject task group. Each
 * fragment is built with the search keyword and type. Created fragments are cached in a
 * SparseArray by position, and page titles come from CommonUtils.getSubjectName using the subject
 * id.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v3.bean.SearchStuTaskBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.List;

public class TaskCardSearchFragmentAdapter extends FragmentStatePagerAdapter
{


    private SparseArray<Fragment> mFragments;
    private final Context context;
    private final List<SearchStuTaskBean.DataBean.SubjectTaskListBean> subjectTasks;
    private final String keyword;
    private final int searchType;

    public TaskCardSearchFragmentAdapter(final FragmentManager fragmentManager, final Context context, final List<SearchStuTaskBean.DataBean.SubjectTaskListBean> subjectTasks, String keyword, int searchType)
    {
        super(fragmentManager);
        this.context = context;
        this.subjectTasks = subjectTasks;
        this.keyword = keyword;
        this.searchType = searchType;
        mFragments = new SparseArray<Fragment>();

        // Fills every position with null so getItem knows no fragment exists yet.
        if (!CommonUtils.isListEmpty(subjectTasks))
        {
            for (int i = 0; i < subjectTasks.size(); i++)
            {
                mFragments.put(i, null);
            }
        }
    }

    @Override
    public int getCount()
    {
        return subjectTasks == null ? 0 : subjectTasks.size();
    }

    @Override
    public Fragment getItem(final int position)
    {
        // Hands back the cached fragment for a position, so each position is built at most once
        // while this adapter lives.
        Fragment fragment = mFragments.get(position);
        if (null != fragment)
        {
            return fragment;
        }
        else
        {
            fragment = TaskCardSimpleFragment.newInstance(subjectTasks.get(position), keyword, searchType);
            mFragments.put(position, fragment);
            return fragment;
        }
    }


    @Override
    public CharSequence getPageTitle(final int position)
    {
        return CommonUtils.getSubjectName(subjectTasks.get(position).getSubjectId());
    }


}
