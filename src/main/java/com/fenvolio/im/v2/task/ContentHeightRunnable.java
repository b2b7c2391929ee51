/*
 * Resizes the task's web container to the page's rendered height, then, only for teachers, either
 * reloads a pending class through a page script or starts loading replies from page 0.
 */
package com.fenvolio.im.v2.task;

import android.view.ViewGroup;

class ContentHeightRunnable implements Runnable {
    final SubjectiveWebViewClient wrapper;

    ContentHeightRunnable(SubjectiveWebViewClient client) {
        wrapper = client;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = wrapper.task.webContainer.getLayoutParams();
        // getContentHeight is in CSS pixels and getScale turns it into screen pixels; e.g. 1000 ×
        // 1.5 gives a 1500 px container, with any fraction cut off by the int cast.
        params.height = (int) (wrapper.task.webView.getContentHeight() * wrapper.task.webView.getScale());
        wrapper.task.webContainer.setLayoutParams(params);

        if (wrapper.task.isTeacher() && wrapper.task.currentClassId != null){
            wrapper.task.webView.loadUrl("javascript:reload(" + wrapper.task.currentClassId + ")");
            // Cleared so that the next run for this task takes the reply-page branch instead of
            // reloading the same class again.
            wrapper.task.currentClassId = null;
        }else if(wrapper.task.isTeacher()){
            wrapper.task.pageNumber = 0;
            wrapper.task.loadReplyPage(String.valueOf(wrapper.task.pageNumber));
        }
    }
}
