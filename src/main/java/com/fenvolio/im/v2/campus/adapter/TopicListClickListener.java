/*
 * Starts TopicListActivity for the left course of a combined badge-grid cell, handing the course
 * over as subjectItem.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.TopicListActivity;
import com.fenvolio.im.v2.campus.bean.CourseBean;

class TopicListClickListener implements View.OnClickListener {
    final CourseGridAdapter3 adapter;
    final CourseBean subject;

    TopicListClickListener(CourseGridAdapter3 adapter, CourseBean subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, TopicListActivity.class);
        intent.putExtra("subjectItem", subject);
        // The type comes from the adapter when clicked, and is 0 if no topic type was given.
        intent.putExtra("type", adapter.type);
        adapter.activity.startActivity(intent);
    }
}
