/*
 * Click handler that parses the task data's fromUrl into a Uri and starts an ACTION_VIEW intent
 * from the NormalTask. It works like LittleTaskUrlClickListener but reads NormalTaskBean data.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;

/**
 * Opens the task's source link in an outside viewer.
 */
class NormalTaskUrlClickListener implements View.OnClickListener {
    final NormalTask task;
    final NormalTaskBean.TaskData taskData;

    NormalTaskUrlClickListener(NormalTask task, NormalTaskBean.TaskData taskData) {
        this.task = task;
        this.taskData = taskData;
    }

    @Override
    public void onClick(View v) {
        task.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(taskData.getFromUrl())));
    }
}
