/*
 * Feeds a pager with pre-built fragments, one page per class type, with each tab titled by that
 * type's school name. The page count comes from classTypes while pages come from fragments, so
 * fragments needs at least as many entries as classTypes.
 */
package com.fenvolio.im.v3.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvolio.im.v2.campus.bean.WorkBean;

import java.util.ArrayList;
import java.util.List;

class TaskPagerAdapter extends FragmentStatePagerAdapter {

    final ArrayList fragments;
    final List classTypes;
    final StudentMainActivity activity;

    TaskPagerAdapter(StudentMainActivity activity, FragmentManager fm, ArrayList fragments, List classTypes) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
        this.classTypes = classTypes;
    }

    @Override
    public int getCount() {
        return classTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each element must be a WorkBean ClassTypeListEntity. Any other type throws
        // ClassCastException here.
        return (( WorkBean.DataEntity.ClassTypeListEntity) classTypes.get(position)).getSchoolName();
    }
}
