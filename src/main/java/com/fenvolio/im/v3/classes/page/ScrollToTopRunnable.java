package com.fenvolio.im.v3.classes.page;

/**
 * Scrolls the classmates list to its first row; it is posted 50 ms after the adapter is first
 * created.
 */
class ScrollToTopRunnable implements Runnable {
    final ClassmatesFragment fragment;

    ScrollToTopRunnable(ClassmatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.setSelection(0);
    }
}
