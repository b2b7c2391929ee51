/*
 * Keeps a page counter in step with a ViewPager over the given list and hides saveButton whenever
 * a new page is selected; the scroll callbacks do nothing.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final CampusShowPagerFragment fragment;
    final List list;

    PageIndicatorListener(CampusShowPagerFragment campusShowPagerFragment, List arrayList) {
        this.fragment = campusShowPagerFragment;
        this.list = arrayList;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.saveButton.setVisibility(View.GONE);
        // Positions are zero-based, so page index 2 of a 5-item list shows "3/5".
        this.fragment.numText.setText((position + 1) + "/" + this.list.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
