/*
 * Opens PushTaskActivity for the shown video. It passes subjectData, the videoId as "id" and a
 * fixed "type" of 1.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.view.View;

class CreateTaskVideoPushListener implements View.OnClickListener{
    final CreateTaskVideoInfo info;
    CreateTaskVideoPushListener(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(info.getActivity(), PushTaskActivity.class);
        intent.putExtra("subjectListData", info.subjectData);
        intent.putExtra("id", info.videoId);
        intent.putExtra("type", 1);
        info.startActivity(intent);
    }
}
