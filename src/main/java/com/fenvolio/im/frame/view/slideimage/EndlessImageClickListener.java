/*
 * Click handler for one slide image in the endless slideshow. On click it passes the view and the
 * slide index it was built with to the owner's item listener, if one is set.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.view.View;

class EndlessImageClickListener implements View.OnClickListener{
    final  EndlessSlideShowView owner;
    final int position;

    EndlessImageClickListener(EndlessSlideShowView slideShowView,int position) {
        owner = slideShowView;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(v, position);
        }
    }
}
