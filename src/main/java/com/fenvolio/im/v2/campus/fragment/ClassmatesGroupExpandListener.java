/*
 * Counterpart of the collapse listener: on expand it marks the group bean expanded and redraws the
 * adapter. It then tells the fragment which group was opened through onGradeGroupClick, after the
 * flag is already set.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.widget.ExpandableListView;

import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;

    class ClassmatesGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
        final ClassmatesFragment fragment;

        ClassmatesGroupExpandListener(ClassmatesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGroupExpand(final int curGroupPos) {
            ((ClassmatesGroupBean) fragment.classmatesAdapter.getGroup(curGroupPos)).setIsExpend(true);
            fragment.classmatesAdapter.notifyDataSetChanged();
            fragment.onGradeGroupClick(curGroupPos);
        }
    }
