/*
 * Runnable that calls scrollToDate on the screen with the position fixed at construction, for
 * posting later.
 */
package com.fenvolio.im.v2.ch.parent;

class SelfScrollToDateRunnable implements Runnable {
    final ChildSelfStudyInfo host;
    final int position;

    SelfScrollToDateRunnable(ChildSelfStudyInfo activity, int datePosition) {
        host = activity;
        position = datePosition;
    }

    @Override
    public void run() {
        host.scrollToDate(position);
    }
}
