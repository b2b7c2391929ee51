package com.fenvolio.im.v3.classes.page;

/**
 * Scrolls the classmates list back to its first row; it is posted 50 ms after the single-class
 * auto-expand.
 */
class ScrollToTopDelayedRunnable implements Runnable {
    final ClassmatesFragment fragment;

    ScrollToTopDelayedRunnable(ClassmatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.setSelection(0);
    }
}
