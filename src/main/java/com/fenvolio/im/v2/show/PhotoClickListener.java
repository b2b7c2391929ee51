/*
 * Saves the photo at a fixed pager position from the fragment's photo viewer, then hides the save
 * button.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

class PhotoClickListener implements  View.OnClickListener{

    CampusShowPagerFragment fragment;
    int position;
    PhotoClickListener(CampusShowPagerFragment fragment,int position){
        this.fragment=fragment;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The pager's adapter must be a PhotoPagerAdapter, or this cast throws.
        PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter)fragment.viewPager.getAdapter();
        List<PhotoPagerAdapter.PhotoItem> items = photoPagerAdapter.getItems();
        // The position is checked against the adapter's current items. A position past the end
        // saves nothing, but the save button is still hidden.
        if(items!=null&&position<items.size()){
            FileUtils.saveImage(items.get(position).url, fragment.getActivity());
        }
        fragment.saveButton.setVisibility(View.GONE);
    }

}
