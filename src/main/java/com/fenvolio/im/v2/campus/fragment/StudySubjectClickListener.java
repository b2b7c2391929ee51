/*
 * Opens the topic list for a tapped course, reading the course from the fragment's courseList by
 * position and passing it as a Serializable "subjectItem" extra.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v205.student.TopicListActivity;

import java.io.Serializable;

    class StudySubjectClickListener implements AdapterView.OnItemClickListener {
        final StudyFragment fragment;

        StudySubjectClickListener(StudyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (fragment.courseList.size() == 3 && i == 1) {
                // With three subjects the second one opens nothing
            } else {

                Intent intent = new Intent(fragment.getActivity(), TopicListActivity.class);

                // courseList must be set and hold Serializable items; i indexes it directly, so
                // its order must match the order of the rows shown.
                intent.putExtra("subjectItem", (Serializable) fragment.courseList.get(i));
                fragment.startActivity(intent);
            }
        }
    }
