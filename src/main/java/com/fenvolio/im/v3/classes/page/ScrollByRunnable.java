/*
 * Smoothly scrolls the fragment's scrollView by distance and lowers rawY by the same amount; for
 * example, rawY 800 and distance 200 leave 600.
 */
package com.fenvolio.im.v3.classes.page;

/*package*/ class ScrollByRunnable implements Runnable {

    private final PushShowFragment fragment;
    private final int distance;

    /*package*/ScrollByRunnable(PushShowFragment fragment, int distance) {
        this.fragment = fragment;
        this.distance = distance;
    }

    @Override
    public void run() {
        fragment.scrollView.smoothScrollBy(0, distance);
        fragment.rawY -= distance;
    }
}
