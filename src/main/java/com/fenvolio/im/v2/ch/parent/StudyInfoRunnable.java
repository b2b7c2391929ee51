/*
 * Runnable that scrolls the study screen to a date index fixed at construction, so the scroll can
 * be deferred.
 */
package com.fenvolio.im.v2.ch.parent;

class StudyInfoRunnable implements Runnable {
    final ChildStudyInfo studyInfo;
    final int index;

    StudyInfoRunnable(ChildStudyInfo studyInfo, int index) {
        this.studyInfo = studyInfo;
        this.index = index;
    }

    @Override
    public void run() {
        studyInfo.scrollToDate(index);
    }
}
