/*
 * Opens TopicListActivity for the tapped offline course, sending the course as the Serializable
 * extra subjectItem together with type 2.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.activity.TopicListActivity;

import java.io.Serializable;

class TopicType2ItemClickListener implements AdapterView.OnItemClickListener {
   final WorkFragment workFragment;

   TopicType2ItemClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Intent intent = new Intent(workFragment.getAttachedActivity(), TopicListActivity.class);

      // The position is used directly as an index into offlineCourses; TopicType1ItemClickListener
      // does the same with onlineCourses and sends type 1 instead of 2.
      intent.putExtra("subjectItem", (Serializable) workFragment.offlineCourses.get(position));
      intent.putExtra("type", 2);
      workFragment.startActivity(intent);
   }
}
