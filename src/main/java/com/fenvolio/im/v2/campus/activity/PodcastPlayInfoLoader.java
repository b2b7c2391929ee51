/*
 * For event type 19, fills the subtitle, teacher and intro views of PodcastPlayTopicActivity from
 * the received PodcastBean; other event types do nothing.
 */
package com.fenvolio.im.v2.campus.activity;

import android.text.TextUtils;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

class PodcastPlayInfoLoader implements Runnable {
    final PodcastPlayTopicActivity activity;

    final Event event;

    PodcastPlayInfoLoader(PodcastPlayTopicActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        int type = event.getType();
        switch (type) {
            // podcast details loaded
            case 19:
                PodcastBean bean = (PodcastBean) event.getData();
                // Each field is written only when it is non-empty, so a missing value leaves the
                // view's current text in place instead of blanking it.
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getSubTitle())) {
                        activity.subtitleView.setText(bean.getSubTitle());
                    }

                    if (!TextUtils.isEmpty(bean.getTeacher())) {
                        activity.teacherView.setText(bean.getTeacher());
                    }

                    if (!TextUtils.isEmpty(bean.getTargetTitle())) {
                        // The intro view shows the bean's target title.
                        activity.introView.setText(bean.getTargetTitle());
                    }
                }

                break;
        }
    }
}
