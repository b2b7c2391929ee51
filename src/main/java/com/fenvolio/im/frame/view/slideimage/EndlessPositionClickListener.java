/*
 * Click handler that setOnItemClickListener puts on each slide image. It passes the clicked view
 * and its stored slide index to the owner's listener, if one is set.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.view.View;

class EndlessPositionClickListener implements View.OnClickListener {
    final EndlessSlideShowView owner;
    final int position;

    EndlessPositionClickListener(EndlessSlideShowView slideShowView,int position) {
        this.owner = slideShowView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(v, position);
        }
    }
}
