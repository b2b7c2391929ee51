/*
 * Opens TopicListActivity2 for the course tapped in WorkFragment's course list, passing that
 * course as the Serializable extra subjectItem.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.activity.TopicListActivity2;

import java.io.Serializable;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
   final WorkFragment workFragment;

   SubjectItemClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      // When there are exactly three courses, the middle one (position 1) opens nothing; every
      // other position, including positions 0 and 2 of three courses, opens the topic list.
      if (workFragment.courses.size() == 3 && position == 1) {
         //不可点击
      } else {
         Intent intent = new Intent(workFragment.getAttachedActivity(),
               TopicListActivity2.class);

         intent.putExtra("subjectItem", (Serializable) workFragment.courses.get(position));
         workFragment.startActivity(intent);

      }

   }
}
