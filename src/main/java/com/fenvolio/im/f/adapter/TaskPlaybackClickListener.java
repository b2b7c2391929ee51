/*
 * Handles clicks on a task row's playback image. It casts the owning adapter's context to an
 * Activity and asks a new LiveManager to load the room for that task's id, passed as text, and its
 * name.
 */
package com.fenvolio.im.f.adapter;

import android.app.Activity;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.livecast.LiveManager;

class TaskPlaybackClickListener implements View.OnClickListener {

    final TaskTeacherAdapter owner;
    final TaskItemData item;

    TaskPlaybackClickListener(TaskTeacherAdapter owner, TaskItemData item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException when the adapter was built with a context that is not an
        // Activity.
        Activity activity = (Activity) owner.context;
        LiveManager manager = new LiveManager(activity);
        manager.loadRoomTask(String.valueOf(item.getTaskId()), item.getTaskName());
    }

}
