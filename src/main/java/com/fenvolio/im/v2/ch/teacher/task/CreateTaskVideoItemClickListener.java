/*
 * Opens CreateTaskVideoInfo for a tapped video. The tapped position indexes videoAdapter's list to
 * find the video id, which is sent as "id" together with the subject data.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CreateTaskVideoItemClickListener implements AdapterView.OnItemClickListener{
    final CreateTaskVideoActivity activity;
    CreateTaskVideoItemClickListener(CreateTaskVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getActivity(), CreateTaskVideoInfo.class);
        intent.putExtra("subjectListData", activity.subjectData);
        // The position comes straight from the grid, so it indexes the same list the adapter
        // shows.
        intent.putExtra("id", activity.videoAdapter.getVideos().get(position).getVideoId());
        activity.startActivity(intent);
    }
}
