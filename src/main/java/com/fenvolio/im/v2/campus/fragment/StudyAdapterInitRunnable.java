/*
 * Runnable that gives the study fragment's list a fresh ClassAdapter2 over a new empty list, so
 * the list shows no rows until other data is set.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.v2.adapter.ClassAdapter2;

import java.util.ArrayList;

    class StudyAdapterInitRunnable implements Runnable {
        final StudyFragment fragment;

        StudyAdapterInitRunnable(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.xListView.setAdapter(new ClassAdapter2(new ArrayList<>(), fragment.getActivity()));
        }
    }
