/*
 * Pull-to-refresh listener for the subject list: a refresh reloads the subjects, and load-more
 * does nothing, so the list never pages.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

    class Study2RefreshListener implements XListView.OnXListViewListener {
        final StudyFragment2 fragment;

        Study2RefreshListener(StudyFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            fragment.loadSubjects();
        }

        @Override
        public void onLoadMore() {

        }
    }
