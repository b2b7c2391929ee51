/*
 * Keeps ImagePreviewView's currentPosition and its "n/m" counter in step with the pager. The count
 * comes from the filtered item list the pager shows. Any change of scroll state hides the save
 * button, so it has to be long-pressed again on the new page.
 */
package com.fenvolio.im.frame.media;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

class PreviewPageListener implements ViewPager.OnPageChangeListener {

final ImagePreviewView owner;

final List items;

PreviewPageListener(ImagePreviewView owner, List items) {
    this.owner = owner;
    this.items = items;
}

@Override
public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

}

@Override
public void onPageSelected(int position) {
    owner.currentPosition = position;
    owner.numberText.setText((position + 1) + "/" + items.size());
}

@Override
public void onPageScrollStateChanged(int state) {
    owner.saveButton.setVisibility(View.GONE);
}
}
