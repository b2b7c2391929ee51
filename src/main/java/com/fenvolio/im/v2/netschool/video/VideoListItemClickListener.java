/*
 * Plays the tapped row's video. The row position indexes straight into the video list of the
 * activity's videoBean, so the list rows must follow that list's order.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.KnowledgePointVideoBean;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
    final KnowledgePointActivity activity;

    VideoListItemClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.playVideo(this.activity.videoBean.getData().getVideoList().get(position));
    }
}
