/*
 * Opens the video detail screen for a tapped grid cell, passing the subject data and that video's
 * id.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.RecommendVideoBean;

class VideoItemClickListener implements AdapterView.OnItemClickListener{

    final CreateTaskVideoSearch search;

    VideoItemClickListener(CreateTaskVideoSearch search){

        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(search.getActivity(), CreateTaskVideoInfo.class);
        intent.putExtra("subjectListData", search.subjectData);
        // position indexes the grid adapter directly, because this listener is attached to the
        // grid and not to the list that holds the header.
        intent.putExtra("id", search.adapter.getVideos().get(position).getVideoId());
        search.startActivity(intent);
    }
}
