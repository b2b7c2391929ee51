/*
 * Saves the photo at the stored page position through FileUtils using the popup's activity, then
 * hides the save button.
 */
package com.fenvolio.im.v3.classes.popup;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

class PhotoClickListener implements View.OnClickListener {

    final PhotoActionCallback owner;
    final int position;

    PhotoClickListener(PhotoActionCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        List<PhotoPagerAdapter.PhotoItem> items = ((PhotoPagerAdapter) owner.owner.viewPager.getAdapter()).getItems();
        // Skips saving when the adapter has no items or the position is past its end; the button
        // is hidden either way.
        if (items != null && position < items.size()) {
            FileUtils.saveImage(items.get(position).url, owner.owner.activity);
        }
        owner.owner.saveButton.setVisibility(View.GONE);
    }

}
