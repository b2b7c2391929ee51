/*
 * Task that showUsers posts one second after filling the list. It runs the fragment's
 * statistics-guide search.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

final class StatisticsGuideTask implements Runnable {
    final ClassUserFragment fragment;

    StatisticsGuideTask(ClassUserFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.showFirstStatisticsGuide();
    }
}
