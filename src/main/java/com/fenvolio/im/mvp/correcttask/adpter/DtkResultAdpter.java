/*
 * Pager adapter over a list of fragments that the caller supplies and this class holds by
 * reference: the page count is the list size and page i returns the fragment at index i, with no
 * fragments created or copied here.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvolio.im.v3.fragment.BaseFragment;

import java.util.List;

public class DtkResultAdpter extends FragmentPagerAdapter {
    List<BaseFragment> fragments;

    public DtkResultAdpter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
