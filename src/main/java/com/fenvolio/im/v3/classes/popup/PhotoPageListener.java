/*
 * Updates the "current/total" photo counter on page selection and hides any save button left
 * showing from a long press.
 */
package com.fenvolio.im.v3.classes.popup;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

class PhotoPageListener implements ViewPager.OnPageChangeListener {

    final PhotoViewerPopup owner;
    final ArrayList photos;

    PhotoPageListener(PhotoViewerPopup owner, ArrayList photos) {
        this.owner = owner;
        this.photos = photos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.saveButton.setVisibility(View.GONE);
        // The shown number is position plus one; selecting position 2 of 4 photos gives "3/4".
        owner.numberText.setText((position + 1) + "/" + photos.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
