/*
 * Click handler for the task image on NormalTask. It opens the image viewer over the task's
 * resource list.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;

/**
 * 点击任务图片后触发的监听。
 */
class ResourceClickListener implements View.OnClickListener {
    final NormalTask task;
    final NormalTaskBean.TaskData data;

    ResourceClickListener(NormalTask task, NormalTaskBean.TaskData data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        task.taskImg.getDrawable();
        // Always starts the viewer at index 0, with taskImg passed as the source view.
        task.onImageClick(task.taskImg, data.getResourceList(), 0);
    }
}
