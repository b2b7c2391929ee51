/*
 * Scrolls the answer editor's scroll view to its bottom by jumping to its full vertical scroll
 * range; the RestrictedApi suppression applies to that computeVerticalScrollRange call.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;

class ScrollToBottomRunnable implements Runnable {
    final EditAnswerFragment fragment;

    ScrollToBottomRunnable(EditAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void run() {
        fragment.scrollView.scrollTo(0,
                fragment.scrollView.computeVerticalScrollRange());
    }
}
