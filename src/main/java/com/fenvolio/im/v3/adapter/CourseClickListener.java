/*
 * Forwards a click on a course row to the adapter's listener, passing the topic bound when the row
 * was built. Nothing happens if no listener is set.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.SubjectCourseBean;

class CourseClickListener implements View.OnClickListener {

    final CourseAdapter.ViewHolder holder;
    final SubjectCourseBean.TopicData data;

    CourseClickListener(CourseAdapter.ViewHolder h,SubjectCourseBean.TopicData d) {
        holder = h;data=d;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTopicClick(data);
        }
    }

}
