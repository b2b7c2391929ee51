/*
 * Supplies one AssignmentFragment page per StateBean to a pager and keeps each fragment it builds,
 * by position, so callers can reach it later through getFragment. The page count follows the
 * StateBean list, and getItem fills the fragments list as pages are created. getFragment returns
 * null for any position outside both that count and the filled part of the list.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v3.answer.bean.StateBean;
import com.fenvolio.im.v3.answer.fragment.AssignmentFragment;

import java.util.ArrayList;
import java.util.List;

public class AssCardFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    private List<StateBean> stateBeans;

    private List<Fragment> fragments = new ArrayList<>();

    public AssCardFragmentAdapter(FragmentManager fm, Context context) {
        this(fm, context, null);
    }

    public AssCardFragmentAdapter(FragmentManager fm, Context context, List<StateBean> stateBeans) {
        super(fm);
        this.context = context;
        this.stateBeans = stateBeans;
    }


    /**
     * Returns null for a negative position, an empty adapter, a position at or past getCount, or a
     * slot that getItem has not reached yet. A padded slot inside the list also yields null until
     * its page is built.
     */
    public Fragment getFragment(int position) {
        if (position < 0) {
            return null;
        }
        if (getCount() <= 0) {
            return null;
        } else if (getCount() <= position) {
            return null;
        } else if (fragments.size() <= position) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list, as left by the two-argument constructor, counts as zero pages.
        return stateBeans == null ? 0 : stateBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        AssignmentFragment fragment = AssignmentFragment.newInstance(stateBeans.get(position));
        if (this.fragments == null) {
            this.fragments = new ArrayList<>(getCount());
        }
        // Pads with nulls so set(position) works when pages are created out of order, e.g. page 3 first
        // leaves slots 0 to 2 null.
        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }
        this.fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (AssignmentFragment)super.instantiateItem(container, position);
    }

}
