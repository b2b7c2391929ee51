/*
 * Handles taps on the left half of the split course cell: it starts TopicListActivity from the
 * adapter's activity, passing the bound course as "subjectItem" and the adapter's current type as
 * "type".
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v205.student.TopicListActivity;

class CourseLeftClickListener implements View.OnClickListener {
    final CourseGridAdapter adapter;
    final CourseBean bean;
    CourseLeftClickListener(CourseGridAdapter adapter, CourseBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Activity and type are read from the adapter when tapped, so they reflect its state at
        // that moment.
        Intent intent = new Intent(adapter.activity, TopicListActivity.class);
        intent.putExtra("subjectItem", this.bean);
        intent.putExtra("type", adapter.type);
        adapter.activity.startActivity(intent);
    }
}
