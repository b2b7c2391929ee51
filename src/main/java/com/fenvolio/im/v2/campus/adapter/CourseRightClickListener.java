/*
 * Handles taps on the right half of the split course cell with the same intent as the left
 * handler, carrying its own course as "subjectItem" and the adapter's type as "type".
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v205.student.TopicListActivity;

class CourseRightClickListener implements View.OnClickListener {
    final CourseGridAdapter adapter;
    final CourseBean bean;

    CourseRightClickListener(CourseGridAdapter adapter, CourseBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, TopicListActivity.class);
        intent.putExtra("subjectItem", this.bean);
        intent.putExtra("type", adapter.type);
        adapter.activity.startActivity(intent);
    }
}
