/*
 * Keeps the subjective task's current photo page and its "n/total" counter in step with the
 * ViewPager.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class JspTestSubjectivePageChangeListener implements ViewPager.OnPageChangeListener {
    final JspTestSubjectiveTask task;
    final TextView countView;

    JspTestSubjectivePageChangeListener(JspTestSubjectiveTask task, TextView countView) {
        this.task = task;
        this.countView = countView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stores the page on the task so other code can read which photo is current.
        this.task.pageIndex = position;
        TextView view = this.countView;
        StringBuilder builder = new StringBuilder();
        // ViewPager positions start at 0, hence the + 1. For example, position 2 of 5 photos shows
        // "3/5", and the total is read from photoItems at each selection.
        builder.append(position + 1);
        builder.append("/");
        builder.append(this.task.photoItems.size());
        view.setText(builder.toString());
    }
}
