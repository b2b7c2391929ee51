/*
 * Keeps each classmates group bean's expanded flag in step with the list: on collapse the group at
 * that position is marked not expanded, and the adapter redraws so views that read the flag
 * update.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.widget.ExpandableListView;

import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;

    class ClassmatesGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
        final ClassmatesFragment fragment;

        ClassmatesGroupCollapseListener(ClassmatesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onGroupCollapse(final int groupPosition) {
            ((ClassmatesGroupBean) fragment.classmatesAdapter.getGroup(groupPosition)).setIsExpend(false);
            fragment.classmatesAdapter.notifyDataSetChanged();
        }
    }
