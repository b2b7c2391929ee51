/*
 * Applies one bus event to TopicSubjectStatisticsActivity. For type 17 it casts the event data to
 * a list of ClassmatesBean and passes it to showClasses; any other type is ignored, and null data
 * is passed on without a check.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;

import java.util.List;

class TopicSubjectResultRunnable implements Runnable {

    final TopicSubjectStatisticsActivity activity;
    final Event event;


    TopicSubjectResultRunnable(TopicSubjectStatisticsActivity activity, Event event) {

        this.activity = activity;
        this.event = event;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (event.getType() == 17) {
            List<ClassmatesBean> classes = (List<ClassmatesBean>) event.getData();
            activity.showClasses(classes);
        }
    }
}
