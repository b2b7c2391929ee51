/*
 * Replaces the topic list's adapter with a new ClassAdapter2 over an empty list. TopicListActivity
 * posts it 500 ms after its first onResume, so the list rows stay empty while the topics
 * themselves are shown in the header grid.
 */
package com.fenvolio.im.v205.student;

import com.fenvolio.im.v2.adapter.ClassAdapter2;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

class TopicAdapterResetRunnable implements Runnable {
    final TopicListActivity activity;

    TopicAdapterResetRunnable(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<ClassData> temp = new ArrayList<>();
        ClassAdapter2 adapter = new ClassAdapter2(temp, activity.getActivity());
        activity.listView.setAdapter(adapter);
    }
}
