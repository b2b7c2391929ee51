/*
 * Keeps the activity's page counter in step with the pager. On each page selection it hides the
 * save image and writes the one-based page number over the pages list size; the scroll callbacks
 * are empty.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class OneShowPageListener2 implements ViewPager.OnPageChangeListener {

    OneShowPageListener2(OneShowActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    final OneShowActivity activity;
    final List pages;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.saveImgView.setVisibility(View.GONE);
        // The parentheses force numeric addition first, so position 2 with 5 pages shows "3/5".
        activity.numText.setText((position + 1) + "/" + pages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
