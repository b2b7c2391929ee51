package com.fenvolio.im.frame.view.slideimage;

import android.os.Handler;
import android.os.Message;

class EndlessSlideHandler extends Handler {


    final EndlessSlideShowView owner;

    EndlessSlideHandler(EndlessSlideShowView slideShowView) {
        owner = slideShowView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Advances the stored page, then selects it, so every tick moves the slideshow.
        owner.viewPager.setCurrentItem(++owner.currentPosition);
    }


}
