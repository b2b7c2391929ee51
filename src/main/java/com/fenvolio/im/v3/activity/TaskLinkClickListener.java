/*
 * Click handler for TaskActivity that opens a task's fromUrl with an ACTION_VIEW intent.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;

class TaskLinkClickListener implements View.OnClickListener {
    final TaskActivity activity;
    final NormalTaskBean.TaskData taskData;

    TaskLinkClickListener(TaskActivity activity, NormalTaskBean.TaskData taskData) {
        this.activity = activity;
        this.taskData = taskData;
    }

    @Override
    public void onClick(View view) {
        if (taskData.getFromUrl() != null && (taskData.getFromUrl().startsWith("http://") || taskData.getFromUrl().startsWith("https://"))) {
            Uri uri = Uri.parse(taskData.getFromUrl());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
        }
    }
}
