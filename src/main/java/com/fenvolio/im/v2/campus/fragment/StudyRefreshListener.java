/*
 * Pull-to-refresh listener for the study list: a refresh reloads the courses through
 * homeworkManager, and load-more is left empty, so only full reloads happen.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

    class StudyRefreshListener implements XListView.OnXListViewListener {
        final StudyFragment fragment;

        StudyRefreshListener(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            fragment.homeworkManager.loadCourses(fragment.getActivity());
        }

        @Override
        public void onLoadMore() {

        }
    }
