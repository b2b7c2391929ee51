/*
 * For event type 18, turns the course list delivered to PodCastHomepageActivity into one
 * PodcastItemFragment per course and then builds the pager. Other event types are ignored.
 */
package com.fenvolio.im.v2.campus.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.v2.campus.fragment.PodcastItemFragment;

import java.io.Serializable;
import java.util.List;

class LoadPodcastFragmentsTask implements Runnable {
    final PodCastHomepageActivity activity;

    final Event event;

    LoadPodcastFragmentsTask(PodCastHomepageActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        int type = event.getType();
        switch (type) {
            // course list loaded
            case 18:
                List list = (List) event.getData();
                // A null or empty list leaves courses and fragments untouched and skips initPager.
                if (list != null && list.size() > 0) {
                    activity.courses = list;
                    for (int i = 0; i < activity.courses.size(); i++) {
                        PodcastItemFragment fragment = new PodcastItemFragment();
                        Bundle bundle = new Bundle();
                        // Each course is passed as the serializable argument courseBean; an
                        // element that is not Serializable throws ClassCastException here.
                        bundle.putSerializable("courseBean", (Serializable) activity.courses.get(i));
                        fragment.setArguments(bundle);
                        // Fragments are appended, in course order, to whatever the list already
                        // holds.
                        activity.fragments.add(fragment);
                    }

                    // initPager runs only after every course has its fragment.
                    activity.initPager();
                }

                break;


        }

    }
}
