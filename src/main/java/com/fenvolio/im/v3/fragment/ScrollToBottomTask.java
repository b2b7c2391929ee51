/*
 * Runnable that scrolls the fragment's scroll view to the bottom by moving to its full vertical
 * scroll range at x zero.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;

// 将编辑页滚动到底部
class ScrollToBottomTask implements Runnable {
    final EditBaseFragment fragment;

    ScrollToBottomTask(EditBaseFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void run() {
        fragment.scrollView.scrollTo(0, fragment.scrollView.computeVerticalScrollRange());
    }
}
