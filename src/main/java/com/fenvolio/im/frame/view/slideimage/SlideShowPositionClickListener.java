/*
 * Click handler that setOnItemClickListener installs on each slide image, replacing the one from
 * initViews. It forwards the view and stored index to the owner's listener when one is set.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.view.View;

class SlideShowPositionClickListener implements View.OnClickListener {
    final SlideShowView owner;
    final int position;

    SlideShowPositionClickListener(SlideShowView showView, int position) {
        this.owner = showView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.onItemClick(v, position);
        }
    }
}
