/*
 * Scrolls the fragment's NestedScrollView to the bottom by scrolling to its full vertical scroll
 * range.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.annotation.SuppressLint;

import androidx.core.widget.NestedScrollView;

class ScrollToBottomTask implements Runnable {
    final SubjectiveFragment fragment;
    ScrollToBottomTask(SubjectiveFragment fragment) { this.fragment = fragment; }

    @Override
    @SuppressLint("RestrictedApi")
    public void run() {
        NestedScrollView scrollView = fragment.scrollView;
        // computeVerticalScrollRange is restricted API on NestedScrollView, which is why the lint
        // check is suppressed. The range is read when the task runs.
        scrollView.scrollTo(0, scrollView.computeVerticalScrollRange());
    }
}
