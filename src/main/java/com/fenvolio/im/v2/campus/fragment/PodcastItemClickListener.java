/*
 * Opens the podcast lesson at the tapped position. Items with targetType 1 go to the topic screen;
 * every other type goes to the lesson info screen and also gets a gradeId extra. Both ids are sent
 * as strings.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.bean.PodcastBean;
import com.fenvolio.im.v2.netschool.video.VideoLessonInfoActivity;
import com.fenvolio.im.v2.netschool.video.VideoLessonTopicActivity;

    class PodcastItemClickListener implements AdapterView.OnItemClickListener {
        final PodcastItemFragment fragment;

        PodcastItemClickListener(PodcastItemFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes podcastList directly, so that list must line up one-to-one with the
            // rows the view reports.
            PodcastBean podcastBean = fragment.podcastList.get(position);
            Intent intent = new Intent();
            if (podcastBean.getTargetType() == 1) {
                intent.setClass(fragment.getActivity(), VideoLessonTopicActivity.class);
            } else {
                intent.setClass(fragment.getActivity(), VideoLessonInfoActivity.class);
                intent.putExtra("gradeId", ""+podcastBean.getGradeId());
            }
            // String concatenation turns the long id into text; for example, targetId 42 becomes
            // "42".
            intent.putExtra("targetId", ""+podcastBean.getTargetId());
            fragment.startActivity(intent);
        }
    }
