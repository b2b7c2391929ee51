/*
 * Grid click handler for SubjectTaskList. It opens TopicListActivity for the tapped course,
 * passing the course as the Serializable extra subjectItem and the list's type as type.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.activity.TopicListActivity;

import java.io.Serializable;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectTaskList subjectList;

    TopicItemClickListener(SubjectTaskList subjectList) {
        this.subjectList = subjectList;
    }

    @Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
		// With exactly three courses, taps on the middle cell (position 1) are ignored. With any
		// other count, e.g. four, every cell opens its course.
		if (this.subjectList.adapter.getCourses().size() == 3 && position == 1) {
			return;
		}
		Intent intent = new Intent(this.subjectList.getActivity(), TopicListActivity.class);
		intent.putExtra("subjectItem", (Serializable) this.subjectList.adapter.getCourses().get(position));
		intent.putExtra("type", this.subjectList.type);
		this.subjectList.startActivity(intent);
	}
}
