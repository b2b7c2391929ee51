/*
 * Builds a search-result pager with one AssCardSearchFragment per StateBean and titles each tab
 * with that state's status name. Every fragment gets the same assignment list, keyword and source
 * tag, plus its own state. Built fragments are kept in a SparseArray keyed by position, and
 * getItem hands back a kept fragment instead of creating a second one.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.bean.StateBean;
import com.fenvolio.im.v3.answer.fragment.AssCardSearchFragment;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.List;

public class AssCardSearchFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    private final List<AssignmentBean.DataBean.ListBean> assignments;
    private final String keyword;
    private final List<StateBean> states;
    private final String sourceTag;

    private SparseArray<Fragment> mFragments;

    public AssCardSearchFragmentAdapter(FragmentManager fm, Context context, List<AssignmentBean.DataBean.ListBean> assignments, String keyword, List<StateBean> states, String sourceTag) {
        super(fm);
        this.context = context;
        this.assignments = assignments;
        this.keyword = keyword;
        this.states = states;
        this.sourceTag = sourceTag;
        mFragments = new SparseArray<>();

        // Pre-fills one null entry per state so that mFragments.size() equals the page count.
        // getFragment's size check relies on this, because a SparseArray's size counts stored
        // keys, not the highest index.
        if (!CommonUtils.isListEmpty(states)) {
            for (int i = 0; i < states.size(); i++) {
                mFragments.put(i, null);
            }
        }
    }

    public Fragment getFragment(int position) {
        if (position < 0) {
            return null;
        }
        if (getCount() <= 0) {
            return null;
        } else if (getCount() <= position) {
            return null;
        } else if (mFragments.size() <= position) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return states == null ? 0 : states.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment existFragment = mFragments.get(position);
        // A fragment kept from an earlier call is returned as is, so each position builds its
        // fragment at most once for this adapter instance.
        if (existFragment != null) return existFragment;

        AssCardSearchFragment fragment = AssCardSearchFragment.newInstance(assignments, keyword, states.get(position), sourceTag);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return states.get(position).getStatusName();
    }
}
