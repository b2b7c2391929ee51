/*
 * Saves the photo at a fixed pager position from the personal show viewer, then hides the save
 * image view.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

import java.util.List;

class SavePhotoClickListener implements View.OnClickListener{
    PersonalShowActivity activity;
    int position;
    SavePhotoClickListener(PersonalShowActivity activity,int position){
        this.activity=activity;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // The pager's adapter must be a PhotoPagerAdapter, or this cast throws.
        PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter)activity.viewPager.getAdapter();
        List<PhotoPagerAdapter.PhotoItem> items = photoPagerAdapter.getItems();
        // The position is checked against the adapter's current items. A position past the end
        // saves nothing, but the save view is still hidden.
        if(items!=null&&position<items.size()){
            FileUtils.saveImage(items.get(position).url,activity.getActivity());
        }
        activity.saveImgView.setVisibility(View.GONE);
    }
}
