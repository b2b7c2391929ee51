/*
 * Opens TopicListActivity2 for the left course of a combined grid cell, passing that course as the
 * subjectItem extra.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.TopicListActivity2;
import com.fenvolio.im.v2.campus.bean.CourseBean;

class SubjectTopicClickListener2 implements View.OnClickListener {
    final CourseGridAdapter2 adapter;
    final CourseBean subject;

    SubjectTopicClickListener2(CourseGridAdapter2 adapter, CourseBean subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, TopicListActivity2.class);
        intent.putExtra("subjectItem", subject);
        // The type is read from the adapter at click time; it is 0 when the adapter was built
        // without a topic type.
        intent.putExtra("type", adapter.type);
        adapter.activity.startActivity(intent);
    }
}
