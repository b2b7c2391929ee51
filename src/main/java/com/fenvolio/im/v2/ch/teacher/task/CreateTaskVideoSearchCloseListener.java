/*
 * Finishes the video search screen on click. No result or data is set before closing.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CreateTaskVideoSearchCloseListener implements View.OnClickListener{
    final CreateTaskVideoSearch search;
    CreateTaskVideoSearchCloseListener(CreateTaskVideoSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(View v) {
        search.finish();
    }
}
