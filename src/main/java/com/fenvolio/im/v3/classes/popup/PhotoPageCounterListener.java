/*
 * Keeps the photo counter in step with the pager and hides the save button whenever another page
 * is selected.
 */
package com.fenvolio.im.v3.classes.popup;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

class PhotoPageCounterListener implements ViewPager.OnPageChangeListener {

    final PhotoViewerPopup owner;
    final ArrayList photos;

    PhotoPageCounterListener(PhotoViewerPopup owner, ArrayList photos) {
        this.owner = owner;
        this.photos = photos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.saveButton.setVisibility(View.GONE);
        // Positions are 0-based, so page 0 of 5 photos shows "1/5".
        owner.numberText.setText((position + 1) + "/" + photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
