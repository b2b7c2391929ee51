/*
 * Tracks which photo the reply screen's pager shows. Scroll callbacks are ignored, and each
 * selection stores the index in selectedPosition and updates the counter text.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class ReplyPageChangeListener implements ViewPager.OnPageChangeListener {
    final JspKnowledgeReply reply;
    final TextView pageCounter;

    ReplyPageChangeListener(JspKnowledgeReply reply, TextView pageCounter) {
        this.reply = reply;
        this.pageCounter = pageCounter;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        reply.selectedPosition = arg0;
        // Converts the zero-based index to one-based, so page 2 of 3 shows 3/3.
        pageCounter.setText((arg0 + 1) + "/" + reply.photoItems.size());
    }
}
