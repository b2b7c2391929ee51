/*
 * Keeps the fragment's page counter in step with the pager. On each page selection it hides the
 * save button and writes the one-based position over the size of the pages list; the two scroll
 * callbacks do nothing.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class CampusShowPagerPageListener implements ViewPager.OnPageChangeListener {

    CampusShowPagerPageListener(CampusShowPagerFragment fragment, List pages) {
        this.fragment = fragment;
        this.pages = pages;
    }

    final CampusShowPagerFragment fragment;
    final List pages;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.saveButton.setVisibility(View.GONE);
        // Concatenation runs left to right, so position + 1 is added as numbers before any string
        // joins, so position 0 with 4 pages shows "1/4".
        fragment.numText.setText(position + 1 + "/" + pages.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
