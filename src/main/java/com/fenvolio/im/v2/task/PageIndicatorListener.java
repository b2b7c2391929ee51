/*
 * Keeps the photo pager's counter in step with the page shown. Only onPageSelected acts: it
 * records the index on the reply screen and writes a one-based position.
 */
package com.fenvolio.im.v2.task;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final JspKnowledgeReply reply;
    final TextView pageCounter;

    PageIndicatorListener(JspKnowledgeReply reply, TextView pageCounter) {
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
        // Index 0 of 5 photos reads 1/5.
        pageCounter.setText((arg0 + 1) + "/" + reply.photoItems.size());
    }
}
