/*
 * Advances the owner's pager one page per auto-play tick and wraps from the last image to the
 * first. With 3 images, position 2 becomes (2+1)%3 = 0. It returns early when there are no images,
 * which also avoids a modulo by zero.
 */
package com.fenvolio.im.frame.view.slideimage;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {

    final SlideShowView owner;

    SlideShowHandler(SlideShowView showView) {
        owner = showView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.imageViews.size() == 0) return;
        owner.currentPosition = (owner.currentPosition + 1) % owner.imageViews.size();
        owner.viewPager.setCurrentItem(owner.currentPosition);
    }


}
