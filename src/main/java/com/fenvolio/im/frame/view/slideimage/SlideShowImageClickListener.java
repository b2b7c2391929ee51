/*
 * Click handler that initViews puts on each slide image. It hands the clicked view and the slide's
 * index to the owner's item listener, and does nothing when none is set.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.view.View;

class SlideShowImageClickListener  implements View.OnClickListener {
    final  SlideShowView owner;
    final int position;

    SlideShowImageClickListener(SlideShowView slideShowView, int position) {
        this.owner = slideShowView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.onItemClickListener!= null) {
            owner.onItemClickListener.onItemClick(v, position);
        }
    }
}
