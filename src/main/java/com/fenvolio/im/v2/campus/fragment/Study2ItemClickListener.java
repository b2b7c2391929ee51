/*
 * Opens the topic list for a tapped subject, passing the subject from the adapter's course list as
 * a Serializable "subjectItem" extra.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v205.student.TopicListActivity;

import java.io.Serializable;

    class Study2ItemClickListener implements AdapterView.OnItemClickListener {
        final StudyFragment2 fragment;

        Study2ItemClickListener(StudyFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (fragment.adapter.getCourses().size() == 3 && i == 1) {
                // With three subjects the second one opens nothing
            } else {
                Intent intent = new Intent(fragment.getActivity(), TopicListActivity.class);
                // The course object must implement Serializable, or the cast throws
                // ClassCastException; position i indexes the adapter's list directly.
                intent.putExtra("subjectItem", (Serializable) fragment.adapter.getCourses().get(i));
                fragment.startActivity(intent);
            }

        }
    }
