/*
 * When run, smoothly scrolls the task's scroll view back to its top-left origin.
 */
package com.fenvolio.im.v2.ch.teacher.task;

/**
 * 将滚动视图平滑滚动到顶端
 */
class ScrollToTopRunnable implements Runnable {
    final CameraUploadTask task;

    ScrollToTopRunnable(CameraUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.scrollView.smoothScrollTo(0, 0);
    }
}
