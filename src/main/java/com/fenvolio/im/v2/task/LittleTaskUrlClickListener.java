/*
 * Click handler that builds an ACTION_VIEW intent from the task data's fromUrl and starts it from
 * the NormalTask, so the system chooses the app.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.LittleTaskBean;

/**
 * Opens the homework task's source link in an outside viewer.
 */
class LittleTaskUrlClickListener implements View.OnClickListener {
    final NormalTask task;
    final LittleTaskBean.TaskData taskData;

    LittleTaskUrlClickListener(NormalTask task, LittleTaskBean.TaskData taskData) {
        this.task = task;
        this.taskData = taskData;
    }

    @Override
    public void onClick(View v) {
        task.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(taskData.getFromUrl())));
    }
}
