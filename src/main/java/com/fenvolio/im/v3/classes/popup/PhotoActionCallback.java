/*
 * Reacts to taps and long presses on photo pages. A tap detaches the pager adapter and dismisses
 * the popup. A long press shows the save button, bound to the pressed page.
 */
package com.fenvolio.im.v3.classes.popup;

import android.os.Handler;
import android.view.View;

import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;

class PhotoActionCallback implements PhotoPagerAdapter.PageActionListener {

    final PhotoViewerPopup owner;

    PhotoActionCallback(PhotoViewerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        owner.viewPager.setAdapter(null);
        owner.popup.dismiss();
    }

    @Override
    public void onItemLongClick(int position) {
        owner.saveButton.setVisibility(View.VISIBLE);
        owner.saveButton.setOnClickListener(new PhotoClickListener(this, position));

        Handler handler = new Handler();
        // The button is hidden again after 1000 ms, on the thread whose looper the new Handler
        // took.
        handler.postDelayed(new HideSaveButtonTask(this), 1000);
    }

}
