/*
 * Opens TopicListActivity for the tapped online course, sending the course as the Serializable
 * extra subjectItem together with type 1.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.activity.TopicListActivity;

import java.io.Serializable;

class TopicType1ItemClickListener implements AdapterView.OnItemClickListener {
   final WorkFragment workFragment;

   TopicType1ItemClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent(workFragment.getAttachedActivity(), TopicListActivity.class);

      // The tapped position indexes onlineCourses directly, so the list on screen must be built
      // from that same list in the same order, or the wrong course is sent.
      intent.putExtra("subjectItem", (Serializable) workFragment.onlineCourses.get(position));
      intent.putExtra("type", 1);
      workFragment.startActivity(intent);
   }
}
